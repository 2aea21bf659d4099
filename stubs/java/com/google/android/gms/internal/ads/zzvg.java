/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package com.google.android.gms.internal.ads;

import android.location.Location;

import java.util.List;

public class zzvg {
    public List<String> keywords;
    public int gender;
    public long birthday;
    public Location location;
}
