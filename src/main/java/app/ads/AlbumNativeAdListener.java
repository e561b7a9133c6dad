package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renletro.pro.AlbumActivity;
import com.renletro.pro.R;

/**
 * Fills the album screen's native ad slot each time an ad loads. The newest ad always replaces
 * whatever was shown before.
 */
public class AlbumNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

  public final AlbumActivity activity;

  public AlbumNativeAdListener(AlbumActivity activity) {
    this.activity = activity;
  }

  @Override public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

    // The previous ad gets destroy() before its reference is overwritten, so the activity holds only one
    // ad at a time.
    if (activity.nativeAd != null) {
      activity.nativeAd.destroy();
    }

    activity.nativeAd = unifiedNativeAd;
    show(activity, R.id.album_admob_native, unifiedNativeAd, new AlbumVideoCallback(activity));
  }

  /**
   * Shows the ad in the frame frameId of activity, in the native_ad_layoutnew layout; the video
   * callback is registered when the ad has a video. The result and no-file screens share it.
   */
  public static void show(Activity activity, int frameId, UnifiedNativeAd unifiedNativeAd,
      VideoController.VideoLifecycleCallbacks videoCallback) {
    FrameLayout frameLayout = activity.findViewById(frameId);
    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
        .inflate(R.layout.native_ad_layoutnew, null);

    // Every asset view is registered on the ad view before setNativeAd runs below, so the SDK
    // knows which views belong to the ad.
    adView.setMediaView(adView.findViewById(R.id.ad_media));
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    adView.setPriceView(adView.findViewById(R.id.ad_price));
    adView.setStoreView(adView.findViewById(R.id.ad_store));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
    // A null call to action makes the button INVISIBLE, which keeps its space in the layout. A missing icon
    // uses GONE instead and collapses.
    if (unifiedNativeAd.getCallToAction() == null) {
      adView.getCallToActionView().setVisibility(View.INVISIBLE);
    }
    else {
      adView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
    }

    if (unifiedNativeAd.getIcon() == null) {
      adView.getIconView().setVisibility(View.GONE);
    }
    else {
      ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
      adView.getIconView().setVisibility(View.VISIBLE);
    }

    if (unifiedNativeAd.getAdvertiser() == null) {
      adView.getAdvertiserView().setVisibility(View.INVISIBLE);
    }
    else {
      ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
      adView.getAdvertiserView().setVisibility(View.VISIBLE);
    }

    // setNativeAd comes only after every asset view is registered and filled.
    adView.setNativeAd(unifiedNativeAd);
    VideoController videoController = unifiedNativeAd.getVideoController();
    if (videoController.hasVideoContent()) {
      videoController.setVideoLifecycleCallbacks(videoCallback);
    }

    // Clearing the container first keeps exactly one ad view in it, even when ads load repeatedly.
    frameLayout.removeAllViews();
    frameLayout.addView(adView);
  }
}
