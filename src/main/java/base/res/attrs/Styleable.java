package base.res.attrs;

import com.sellanor.freeunlimitedvpn.R;

/**
 * Attribute sets of the app's custom views, in the order the views read them.
 */
public final class Styleable {
    /** left icon, right icon, title, right icon shown, background */
    public static final int[] Toolbar = R.styleable.CustomToolbar;
    /** the scrollable child's id */
    public static final int[] SignalSwipeLayoutAttrs = R.styleable.CustomSwipeRefreshLayout;
}
