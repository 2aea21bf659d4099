/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.common.wrappers;

import android.content.Context;

public class PackageContextFactory {
    public static PackageContext from(Context context) {
        return new PackageContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
