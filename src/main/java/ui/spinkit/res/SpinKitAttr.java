/*
 * Integer attribute IDs for the spinner view's default style, color and style, read through
 * SpinKitViewAttrs.
 */
package ui.spinkit.res;

public final class SpinKitAttr {
    public static final int SpinKitViewStyle = 2130968576;
    public static final int SpinKit_Color = 2130968577;
    public static final int SpinKit_Style = 2130968578;
}
