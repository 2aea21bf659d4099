package c.z.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import c.i.m.k_2;
import c.i.m.p;
import c.i.m.y;

public class b_2 implements k_2 {
    // When we apply window insets to the children, we need to store the cumulative combined
    // insets
    // for the children still to process. This Rect is used to do so.
    public final Rect a;
    public final ViewPager b;

    public b_2(ViewPager pager) {
        this.b = pager;
        a = new Rect();
    }

    @Override
    public y a(View v, y insets) {
        // Apply the insets to our view
        insets = p.O(v, insets);

        if (insets.h()) {
            return insets;
        }

        // Now we apply the insets to our children (and get any insets they consume)
        final Rect insetRect = this.a;
        insetRect.left = insets.c();
        insetRect.top = insets.e();
        insetRect.right = insets.d();
        insetRect.bottom = insets.b();

        // With no children the loop is skipped and the starting insets are returned unchanged.
        final int childCount = b.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            y childInsets = p.e(b.getChildAt(i), insets);
            // Each side keeps the smallest value any child returned. For example, starting at left
            // 24 with children returning 24 and 0 gives left 0.
            insetRect.left = Math.min(childInsets.c(), insetRect.left);
            insetRect.top = Math.min(childInsets.e(), insetRect.top);
            insetRect.right = Math.min(childInsets.d(), insetRect.right);
            insetRect.bottom = Math.min(childInsets.b(), insetRect.bottom);
        }

        // Now return new insets, using the consumed window insets
        return insets.i(insetRect.left, insetRect.top, insetRect.right, insetRect.bottom);
    }
}
