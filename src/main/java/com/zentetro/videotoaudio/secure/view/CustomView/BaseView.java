package com.zentetro.videotoaudio.secure.view.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the app's compound views; keeps the context they were made with.
 */
public class BaseView extends FrameLayout {
    /**
     * The context is kept exactly as it was given, for subclasses to use.
     */
    public final Context context;

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
