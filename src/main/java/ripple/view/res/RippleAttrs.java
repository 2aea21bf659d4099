package ripple.view.res;

/**
 * RippleBackground's attributes: color, delay, duration, radius, ripple count, scale, stroke
 * width, type, the order in which RippleBackground reads them.
 */
public final class RippleAttrs {
    public static final int[] RippleBackground = com.sellanor.freeunlimitedvpn.R.styleable.RippleBackground;
}
