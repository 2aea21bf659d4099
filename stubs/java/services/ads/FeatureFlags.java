/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.ads;

public class FeatureFlags {
    public static final Supplier<Boolean> verboseLogging = () -> false;
}
