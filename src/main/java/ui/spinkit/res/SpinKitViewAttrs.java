/*
 * Attribute array for the spinner view, with the index of each entry in it: color at 0 and style
 * at 1, matching the array order.
 */
package ui.spinkit.res;

public final class SpinKitViewAttrs {
    public static final int[] SpinKitView = {SpinKitAttr.SpinKit_Color, SpinKitAttr.SpinKit_Style};
    public static final int SpinKitView_SpinKit_Color = 0;
    public static final int SpinKitView_SpinKit_Style = 1;
}
