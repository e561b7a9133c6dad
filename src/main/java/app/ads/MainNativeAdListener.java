package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzafx;
import com.renletro.pro.MainActivity;
import com.renletro.pro.R;

/**
 * Fills the main screen's native ad slot. Each loaded ad replaces the one shown before.
 */
public class MainNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

  public final MainActivity activity;

  public MainNativeAdListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void d(UnifiedNativeAd unifiedNativeAd) {

    // The old ad gets a() before the field is replaced, so the activity holds one ad at a time.
    if (activity.nativeAd != null) {
      activity.nativeAd.a();
    }

    activity.nativeAd = unifiedNativeAd;
    FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.main_admob_native);
    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
        .inflate(R.layout.ads_native_normal, null);

    // Only the headline, call-to-action, icon and advertiser views are registered for this layout.
    adView.setHeadlineView(adView.findViewById(R.id.ad_main_headline));
    adView.setCallToActionView(adView.findViewById(R.id.ad_main_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_main_app_icon));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_main_advertiser));

    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.e());
    // A null d() makes the button INVISIBLE so it keeps its space. A missing icon uses GONE
    // instead.
    if (unifiedNativeAd.d() == null) {
      adView.getCallToActionView().setVisibility(View.INVISIBLE);
    }
    else {
      adView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.d());
    }

    // the icon is read from the SDK's internal native ad implementation
    zzafx nativeAdImpl = (zzafx) unifiedNativeAd;
    if (nativeAdImpl.c_4 == null) {
      adView.getIconView().setVisibility(View.GONE);
    }
    else {
      ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b);
      adView.getIconView().setVisibility(View.VISIBLE);
    }

    if (unifiedNativeAd.b() == null) {
      adView.getAdvertiserView().setVisibility(View.INVISIBLE);
    }
    else {
      ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.b());
      adView.getAdvertiserView().setVisibility(View.VISIBLE);
    }

    // This is registered only after every asset view is set and filled.
    adView.setNativeAd(unifiedNativeAd);
    VideoController videoController = unifiedNativeAd.j();
    if (videoController.a()) {
      videoController.b(new MainVideoCallback(activity));
    }

    // Clearing the container first keeps exactly one ad view in it.
    frameLayout.removeAllViews();
    frameLayout.addView(adView);
  }
}
