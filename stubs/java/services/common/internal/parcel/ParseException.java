/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.common.internal.parcel;

import android.os.Parcel;

public class ParseException extends RuntimeException {
    public ParseException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
