// Stand-in for the AdMob SDK's entry point (an ad service, not rebuilt): initialises nothing and
// hands out rewarded video ads that never load.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** There is nothing to set up. */
    public static void initialize(Context context, String appId) {
    }

    /** There is nothing to set up, so it completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called before initialize returns, while AdMob reports completion later.
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
