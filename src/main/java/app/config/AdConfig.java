/*
 * Holds mutable static settings for ads: a global on/off switch, a debug flag, and the unit ID or
 * path used for each ad format.
 */
package app.config;

public class AdConfig {
    public static boolean adsEnabled = true;
    public static boolean debugMode = false;
    public static String admobAdUnitId = "---ca-app-pub-3940256099942544/3419835294";
    public static String interstitialAdPath = "--/6499/example/interstitial";
    public static String nativeAdPath = "--/6499/example/native";
    public static String carouselAdPlacementId = "--CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
}
