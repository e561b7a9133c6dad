/*
 * Fills the main screen's native ad slot each time a new native ad loads. The callback destroys
 * any ad the activity already holds, stores the new one in activity.nativeAd, inflates the
 * ads_native_normal layout, binds the headline, call to action, icon and advertiser views, and
 * fills them from the ad. Only after setNativeAd is the view put into the main_admob_native frame,
 * replacing whatever it held.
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
import com.renletro.pro.MainActivity;
import com.renletro.pro.R;

public class MainNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

  public final MainActivity activity;

  public MainNativeAdListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

    // The old ad gets destroy() before the field is replaced, so the activity holds one ad at a time.
    if (activity.nativeAd != null) {
      activity.nativeAd.destroy();
    }

    activity.nativeAd = unifiedNativeAd;
    // The frame is looked up on each load, so the activity's content view must already contain
    // main_admob_native.
    FrameLayout frameLayout = activity.findViewById(R.id.main_admob_native);
    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
        .inflate(R.layout.ads_native_normal, null);

    // Only these four asset views are registered, unlike the album layout, which also binds media,
    // body, price, store and stars.
    adView.setHeadlineView(adView.findViewById(R.id.ad_main_headline));
    adView.setCallToActionView(adView.findViewById(R.id.ad_main_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_main_app_icon));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_main_advertiser));

    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
    // A null call to action makes the button INVISIBLE so it keeps its space. A missing icon uses GONE
    // instead.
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

    adView.setNativeAd(unifiedNativeAd);
    VideoController videoController = unifiedNativeAd.getVideoController();
    // MainVideoCallback is attached only when the ad carries video content.
    if (videoController.hasVideoContent()) {
      videoController.setVideoLifecycleCallbacks(new MainVideoCallback(activity));
    }

    // Clearing the frame first keeps at most one ad view in it across repeated loads.
    frameLayout.removeAllViews();
    frameLayout.addView(adView);
  }
}
