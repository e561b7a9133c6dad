// Stand-in for the AppBrain SDK's ad ids (an ad service, not rebuilt), under the name the code uses.
package lib.ads;

public final class AdConfig {
    public static final AdConfig DEFAULT = new AdConfig();
    public static final AdConfig END = new AdConfig();
    public static final AdConfig bannerAdId = new AdConfig();

    private AdConfig() {
    }
}
