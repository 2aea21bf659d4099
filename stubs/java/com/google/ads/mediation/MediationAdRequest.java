/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package com.google.ads.mediation;

import android.location.Location;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

public class MediationAdRequest {
    public final Date birthday;
    public final AdRequest.Gender gender;
    public final Set<String> keywords;
    public final boolean testing;
    public final Location location;

    public MediationAdRequest(Date birthday, AdRequest.Gender gender, Set<String> keywords, boolean testing, Location location) {
        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
        this.testing = testing;
        this.location = location;
    }
}
