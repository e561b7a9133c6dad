/*
 * Shows a newly loaded native ad in the activity's scanner_admob_native frame. It stores the ad in
 * nativeAdFirst, inflates native_ad_layout_smart, fills the view through populateNativeAdView and
 * puts it in the frame in place of the old content.
 */
package app.scanner.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renletro.pro.R;
import com.renletro.pro.two.Activities.ScannerActivity;

public class MainNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ScannerActivity activity;

    public MainNativeAdLoadedListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // destroy() is called on the previous ad before the field is overwritten, so only the newest ad
        // is held.
        if (null != activity.nativeAdFirst) {
            activity.nativeAdFirst.destroy();
        }

        // Any exception from finding, inflating or filling the view is swallowed. The ad is
        // assigned first, so it stays in nativeAdFirst even when nothing is shown.
        try {
            activity.nativeAdFirst = ad;
            FrameLayout adFrame = (FrameLayout) activity
                    .findViewById(R.id.scanner_admob_native);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.native_ad_layout_smart, null);
            activity.populateNativeAdView(ad, adView);
            // Old children are removed first, so the frame holds just one ad view.
            adFrame.removeAllViews();
            adFrame.addView(adView);
        } catch (Exception ignore) {

        }
    }

}
