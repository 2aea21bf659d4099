package c.z.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class b_2 implements OnApplyWindowInsetsListener {
    // When we apply window insets to the children, we need to store the cumulative combined
    // insets
    // for the children still to process. This Rect is used to do so.
    public final Rect tempRect;
    public final ViewPager pager;

    public b_2(ViewPager pager) {
        this.pager = pager;
        tempRect = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Apply the insets to our view
        insets = ViewCompat.onApplyWindowInsets(v, insets);

        if (insets.isConsumed()) {
            return insets;
        }

        // Now we apply the insets to our children (and get any insets they consume)
        final Rect insetRect = this.tempRect;
        insetRect.left = insets.getSystemWindowInsetLeft();
        insetRect.top = insets.getSystemWindowInsetTop();
        insetRect.right = insets.getSystemWindowInsetRight();
        insetRect.bottom = insets.getSystemWindowInsetBottom();

        // With no children the loop is skipped and the starting insets are returned unchanged.
        final int childCount = pager.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), insets);
            // Each side keeps the smallest value any child returned. For example, starting at left
            // 24 with children returning 24 and 0 gives left 0.
            insetRect.left = Math.min(childInsets.getSystemWindowInsetLeft(), insetRect.left);
            insetRect.top = Math.min(childInsets.getSystemWindowInsetTop(), insetRect.top);
            insetRect.right = Math.min(childInsets.getSystemWindowInsetRight(), insetRect.right);
            insetRect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), insetRect.bottom);
        }

        // Now return new insets, using the consumed window insets
        return insets.replaceSystemWindowInsets(insetRect.left, insetRect.top, insetRect.right, insetRect.bottom);
    }
}
