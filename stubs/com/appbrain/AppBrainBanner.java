// Stand-in for the AppBrain SDK's banner (an ad service, not rebuilt): an empty frame that answers
// with no ad.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.BackPressCallback;
import lib.ads.AdConfig;

public class AppBrainBanner extends FrameLayout {
    private BackPressCallback listener;
    private AdConfig adId;

    public AppBrainBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BackPressCallback listener) {
        this.listener = listener;
        request();
    }

    public void setAdId(AdConfig adId) {
        this.adId = adId;
        request();
    }

    public void setSize(BannerSize size) {
    }

    /** Nothing is sent: once it has a listener and an id, the listener is told there is no ad. */
    private void request() {
        if (listener != null && adId != null) {
            BackPressCallback target = listener;
            // Always answers that there is no ad, posted to the main looper, where the real banner
            // fetches one; setSize is ignored.
            new Handler(Looper.getMainLooper()).post(() -> target.onCompleted(false));
        }
    }

    public enum BannerSize {
        RESPONSIVE
    }
}
