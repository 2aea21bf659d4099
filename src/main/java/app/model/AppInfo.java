/*
 * Plain holder for an app's package name, icon and display name.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public String packageName;

    public Drawable icon;

    public String name;
}
