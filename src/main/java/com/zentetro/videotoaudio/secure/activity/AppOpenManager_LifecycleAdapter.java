package com.zentetro.videotoaudio.secure.activity;

import c.o.e_2;
import c.o.f_2;
import c.o.j_2;
import c.o.n_2;

public class AppOpenManager_LifecycleAdapter implements e_2 {
  public final AppOpenManager manager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {   this.manager = manager; }

  @Override
  public void a(j_2 owner, f_2.a event, boolean onAny, n_2 validator) {
    boolean __si;
    if (validator != null) {
      __si = true;
    } else {
      __si = false;
    }
    // Calls flagged onAny are ignored; only the specific events below reach the manager.
    if (onAny) {
      return;
    }
    if (event == f_2.a.ON_PAUSE) {
      // Without a validator the handler runs directly. With one, it runs only when validator.a
      // returns true for its name.
      if(!__si||validator.a("onPause",1)) {
        manager.onPause();
      }
      return;
    }
    if (event == f_2.a.ON_RESUME) {
      if(!__si||validator.a("onResume",1)) {
        manager.onResume();
      }
      return;
    }
    if (event == f_2.a.ON_START) {
      if(!__si||validator.a("onStart",1)) {
        manager.onStart();
      }
      return;
    }
  }

}
