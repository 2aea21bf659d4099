/*
 * Base activity that keeps itself as context along with a main-thread Handler. If a subclass
 * returns true from shouldDelayInit, onDelayedInit runs later.
 */
package com.zentetro.videotoaudio.secure.app.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseViewAct extends FragmentActivity {

    public Context context;
    public Handler handler = new Handler();

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context = this;
        if(shouldDelayInit()) {
            // Run the delayed init once the decor view has been laid out
            getWindow().getDecorView().post(new Runnable() {
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                        	onDelayedInit();
                        }
                    });
                }
            });
        }
    }

    public boolean shouldDelayInit() {
        return false;
    }

    public abstract void onDelayedInit();

}
