// Stand-in for the AdMob SDK's RewardedVideoAd (an ad service, not rebuilt): never loads a video.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    /** Is loaded: never. */
    public boolean B() {
        return false;
    }

    /**
     * Load. Nothing is sent: the listener is told on the main looper that there is no ad (code 3),
     * so a listener set right after this call still hears it.
     */
    public void C(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.x0(3);
            }
        });
    }

    /** Resume. */
    public void D(Context context) {
    }

    /** Destroy: no events after it. */
    public void E(Context context) {
        listener = null;
    }

    /** Show: there is nothing to show. */
    public void F() {
    }

    /** Sets the listener. */
    public void G(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Pause. */
    public void H(Context context) {
    }
}
