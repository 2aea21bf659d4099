/*
 * Routes three process lifecycle events to AppOpenManager: ON_PAUSE to onPause, ON_RESUME to
 * onResume and ON_START to onStart. Every other event is ignored.
 */
package com.zentetro.videotoaudio.secure.activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager manager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {   this.manager = manager; }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger validator) {
    boolean hasLogger;
    if (validator != null) {
      hasLogger = true;
    } else {
      hasLogger = false;
    }
    // No handler listens to every event, so onAny calls end here before any event is matched.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      // Without a validator the handler runs directly. With one, it runs only when
      // validator.approveCall returns true for its name.
      if(!hasLogger||validator.approveCall("onPause",1)) {
        manager.onPause();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if(!hasLogger||validator.approveCall("onResume",1)) {
        manager.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if(!hasLogger||validator.approveCall("onStart",1)) {
        manager.onStart();
      }
      return;
    }
  }

}
