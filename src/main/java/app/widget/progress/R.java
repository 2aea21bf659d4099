package app.widget.progress;

/**
 * CircleProgressBar's attributes: indeterminate, indeterminate drawable, progress drawable, the
 * order in which it reads them.
 */
public final class R {
    public static final class styleable {
        public static final int[] ExtCircleProgressBar = com.sellanor.freeunlimitedvpn.R.styleable.ExtCircleProgressBar;
    }
}
