/*
 * Shows native ads on Master's main screen. Each loaded ad goes through onUnifiedNativeAdLoaded,
 * which destroys the ad Master held before, stores the new one in master.nativeAd and inflates a
 * fresh ad view. It then has populateUnifiedNativeAdView fill that view before swapping it into
 * the main_admob_native frame. The populate step binds every asset view, fills the text and icon
 * assets, hands the ad to the view and attaches a video listener for video ads.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renletro.pro.Master;
import com.renletro.pro.R;

/**
 * Puts each loaded native ad into Master's main_admob_native frame, replacing the ad shown before.
 */
public class MasterNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Master master;

    public MasterNativeAdListener(Master master) {
        this.master = master;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The previous ad goes to destroy() before its reference is overwritten. After the next line
        // Master holds only the new ad.
        if (master.nativeAd != null) {
            master.nativeAd.destroy();
        }

        master.nativeAd = ad;
        // The frame is looked up on every load, so the ad lands in whatever main_admob_native view
        // Master shows at that moment.
        FrameLayout frameLayout =
                master.findViewById(R.id.main_admob_native);
        // The view is inflated with a null parent, so its layout params are set when it is added
        // to the frame below.
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) master.getLayoutInflater()
                        .inflate(R.layout.native_ad_layout_smart, null);
        populateUnifiedNativeAdView(ad, adView);
        // Clearing the frame first keeps at most one ad view in it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * The view ids come from native_ad_layout_smart; the media, price, store and star rating views
     * are registered but are not given text or images here, unlike the headline, call to action,
     * icon and advertiser.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Every asset view is registered and filled before setNativeAd is called at the end.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // With no call-to-action text the button is INVISIBLE, so it still keeps its space in the
        // layout.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // A missing icon uses GONE, so its space collapses, unlike the call-to-action button and
        // the advertiser text, which keep their space with INVISIBLE.
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        // A VideoLifecycleListener is attached only when the ad has video content.
        VideoController videoController = nativeAd.getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoLifecycleListener(master));
        }
    }
}
