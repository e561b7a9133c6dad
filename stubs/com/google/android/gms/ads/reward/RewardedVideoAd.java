// Stand-in for the AdMob SDK's RewardedVideoAd (an ad service, not rebuilt): never loads a video.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    /** Never loaded. */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Nothing is sent: the listener is told on the main looper that there is no ad (code 3),
     * so a listener set right after this call still hears it.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(3);
            }
        });
    }

    public void resume(Context context) {
    }

    /** No events after it. */
    public void destroy(Context context) {
        listener = null;
    }

    /** There is nothing to show. */
    public void show() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void pause(Context context) {
    }
}
