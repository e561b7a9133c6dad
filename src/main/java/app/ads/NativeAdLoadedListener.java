/*
 * Receives native ads for RestoreResultActivity and keeps only the newest in activity.nativeAd. It
 * passes that ad to AlbumNativeAdListener.show together with the result_admob_native slot and a
 * RestoreResultVideoCallback tied to the activity.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.renletro.pro.RestoreResultActivity;
import com.renletro.pro.R;

/**
 * Fills the restore result screen's native ad slot each time an ad loads. The newest ad always
 * replaces whatever was shown before.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

  public final RestoreResultActivity activity;

  public NativeAdLoadedListener(RestoreResultActivity activity) {
    this.activity = activity;
  }

  @Override public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

    // The previous ad gets destroy() before its reference is overwritten, so the activity holds only one
    // ad at a time.
    if (activity.nativeAd != null) {
      activity.nativeAd.destroy();
    }

    activity.nativeAd = unifiedNativeAd;
    // The ad is stored before show is called, so activity.nativeAd already points at it while show
    // runs.
    AlbumNativeAdListener.show(activity, R.id.result_admob_native, unifiedNativeAd, new RestoreResultVideoCallback(activity));
  }
}
