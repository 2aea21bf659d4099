/*
 * Builds a title bar from a fixed layout inflated into this FrameLayout: a left icon, a right
 * icon, a title and a root view whose background can be set. The constructor wires the left icon
 * to ToolbarBackListener and the right one to ToolbarNoopListener, each given this toolbar. It
 * then applies the XML attributes through the same setters callers may use later. The tab-click
 * listener declares no methods and is only stored.
 */
package com.zentetro.videotoaudio.secure.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellanor.freeunlimitedvpn.R;

import app.ui.toolbar.ToolbarBackListener;
import app.ui.toolbar.ToolbarNoopListener;

public class CustomToolbar extends FrameLayout {
    public View rootView;

    public ImageView rightIcon;
    public ImageView leftIcon;
    public TextView titleView;

    public OnTabClickListener onTabClickListener;

    public interface OnTabClickListener {
    }

    public CustomToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Attaching to this view is what lets the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.custome_toolbar, this);
        rootView = findViewById(R.id.tb_root);

        leftIcon = (ImageView) findViewById(R.id.tb_left_icon);
        rightIcon = (ImageView) findViewById(R.id.tb_right_icon);
        titleView = (TextView) findViewById(R.id.tb_title);

        leftIcon.setOnClickListener(new ToolbarBackListener(this));
        rightIcon.setOnClickListener(new ToolbarNoopListener(this));

        // Styleable indices: 0 left icon, 1 right icon, 2 title, 3 right-icon visibility, 4 root
        // background; a resource id of 0 means unset and leaves the current value.
        if (attributeSet != null) {
            TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.CustomToolbar);
            int resId = array.getResourceId(0, 0);
            if (resId != 0) {
                setIconLeft(resId);
            }
            // Runs even when the title attribute is absent, in which case getString returns null
            // and that is set as the title.
            setTitle(array.getString(2));
            // Defaults to false, so the right icon stays hidden unless the layout enables it, even
            // when an image is given.
            boolean rightIconShown = array.getBoolean(3, false);

            setIconRightVisibility(rightIconShown);

            resId = array.getResourceId(1, 0);
            if (resId != 0) {
                setIconRight(resId);
            }


            resId = array.getResourceId(4, 0);
            if (resId != 0) {
                rootView.setBackgroundResource(resId);
            }
            array.recycle();
        }
    }

    public void setIconLeft(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setIconRight(int resId) {
        rightIcon.setImageResource(resId);
    }


    public void setOnTabClicklistener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * GONE drops the icon from layout instead of keeping its space.
     */
    public void setIconRightVisibility(boolean visible) {
        if (visible) {
            rightIcon.setVisibility(VISIBLE);
        } else {
            rightIcon.setVisibility(GONE);
        }
    }

    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
