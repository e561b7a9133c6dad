/*
 * Shows a newly loaded native ad in the activity's scanner_admob_nativet frame. It stores the ad
 * in nativeAdThird, inflates native_ad_recoveryt, fills the view through populateNativeAdView3 and
 * puts it in the frame in place of the old content.
 */
package app.scanner.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renletro.pro.R;
import com.renletro.pro.two.Activities.ScannerActivity;

public class TopNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ScannerActivity activity;

    public TopNativeAdLoadedListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

        // destroy() is called on the previous ad before the field is overwritten, so only the newest ad
        // is held.
        if (null != activity.nativeAdThird) {
            activity.nativeAdThird.destroy();
        }

        // Any exception from finding, inflating or filling the view is swallowed. The ad is
        // assigned first, so it stays in nativeAdThird even when nothing is shown.
        try {
            activity.nativeAdThird = ad;
            FrameLayout adContainer = (FrameLayout) activity
                    .findViewById(R.id.scanner_admob_nativet);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.native_ad_recoveryt, null);
            activity.populateNativeAdView3(ad, adView);
            // Old children are removed first, so the container holds just one ad view.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        } catch (Exception ignore) {

        }

    }

}
