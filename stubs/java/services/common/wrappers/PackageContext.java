/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.common.wrappers;

import android.content.Context;

public class PackageContext {
    public final Context context;

    public PackageContext(Context context) {
        this.context = context;
    }
}
