/*
 * Receives native ads for NoFileActiviy and destroys the ad the activity held before. It stores
 * the new ad in activity.nativeAd and passes it to AlbumNativeAdListener.show with the
 * nofile_admob_native slot and a NoFileVideoCallback.
 */
package com.renletro.pro;

import app.ads.AlbumNativeAdListener;
import app.ads.NoFileVideoCallback;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Fills the no-file screen's native ad slot each time an ad loads. The newest ad always replaces
 * whatever was shown before.
 */
public class NoFileAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

  public final NoFileActiviy activity;

  public NoFileAdLoadedListener(NoFileActiviy activity) {
    this.activity = activity;
  }

  @Override public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

    // The previous ad gets destroy() before its reference is overwritten, so the activity holds only one
    // ad at a time.
    if (activity.nativeAd != null) {
      activity.nativeAd.destroy();
    }

    activity.nativeAd = unifiedNativeAd;
    // The same show method serves the restore result screen through NativeAdLoadedListener; only
    // the slot id and the callback differ.
    AlbumNativeAdListener.show(activity, R.id.nofile_admob_native, unifiedNativeAd, new NoFileVideoCallback(activity));
  }
}
