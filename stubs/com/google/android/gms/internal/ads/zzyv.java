// Stand-in for the AdMob SDK's entry point (an ad service, not rebuilt): initialises nothing and
// hands out rewarded video ads that never load.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class zzyv {
    private static final zzyv INSTANCE = new zzyv();

    public static zzyv e() {
        return INSTANCE;
    }

    /** Initialise: there is nothing to set up, so it completes at once. */
    public void c(Context context, String appId, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    /** The rewarded video ad. */
    public RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
