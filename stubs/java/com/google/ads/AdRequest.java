/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package com.google.ads;

public class AdRequest {
    public enum ErrorCode { INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }

    public enum Gender { UNKNOWN, MALE, FEMALE }
}
