/*
 * Lets a pull-to-refresh container decide whether its content is still scrolled away from the top
 * by asking one chosen descendant instead of the default target. The descendant's id comes from a
 * layout attribute read in the constructor and is resolved once inflation finishes.
 * setScrollableChildView can replace it at any time, and canChildScrollUp then queries that view,
 * with a separate ListView path for older platforms.
 */
package com.zentetro.videotoaudio.secure.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellanor.freeunlimitedvpn.R;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    public int scrollableChildResId;
    public View scrollableChildView;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomSwipeRefreshLayout);
            // Index 0 of the styleable array; 0 comes back when the attribute is not set.
            scrollableChildResId = array.getResourceId(0, 0);
            array.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The children exist from here on. This may stay null. Until setScrollableChildView
        // supplies a view, canChildScrollUp uses the default check.
        scrollableChildView = findViewById(scrollableChildResId);
    }

    /**
     * 子View未滑到顶部时返回true，此时SwipeRefreshLayout不响应下拉刷新
     */
    @Override public boolean canChildScrollUp() {
        if(scrollableChildView == null) {
            return super.canChildScrollUp();
        }

        if (scrollableChildView instanceof ListView) {
            ListView listView = (ListView) scrollableChildView;
            // ListView.canScrollList exists from API 19; -1 asks about scrolling toward the top.
            if (Build.VERSION.SDK_INT >= 19) {
                return listView.canScrollList(-1);
            } else {
                // Older fallback: an empty list cannot scroll up. Otherwise it can if the first
                // visible row is past position 0, or if row 0 sits partly above the top padding;
                // e.g. position 0 with top -12 and padding 0 gives true.
                return listView.getChildCount() == 0 ? false : listView.getFirstVisiblePosition() > 0
                        || listView.getChildAt(0).getTop() < listView.getListPaddingTop();
            }
        } else {
            return scrollableChildView.canScrollVertically(-1);
        }
    }

    public void setScrollableChildView(View scrollableChildView) {
        this.scrollableChildView = scrollableChildView;
    }
}
