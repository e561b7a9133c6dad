package app.ads;

import android.content.Intent;

import app.restore.RestoreTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.renletro.pro.PhotosActivity;
import com.renletro.pro.RestoreResultActivity;

import java.util.ArrayList;

/**
 * Interstitial fallback: whether the ad fails or f() arrives, a restore still runs.
 */
public class PhotosInterstitialListener extends AdListener {
  public final InterstitialAd ad;
  public final PhotosActivity activity;
  public final ArrayList items;

  public PhotosInterstitialListener(PhotosActivity activity, InterstitialAd ad, ArrayList items) {
    this.activity = activity;
    this.ad = ad;
    this.items = items;
  }

  /**
   * Calls f() on the ad, then hides the wait dialog if it is still showing.
   */
  @Override public void k() {
    ad.f();
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
  }

  /**
   * On failure the wait dialog closes and the restore runs anyway, so a failed ad never blocks
   * recovery.
   */
  @Override public void g(int errorCode) {
    if (activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
    activity.adHelper = new RestoreTask(activity, activity.photoAdapter.getSelectedItems(), new RestoreTask.RestoreCallback() {
      @Override public void onFinished() {
        Intent intent = new Intent(activity.getApplicationContext(), RestoreResultActivity.class);
        intent.putExtra("value", items.size());
        activity.startActivity(intent);
        activity.photoAdapter.clearSelection();
        activity.photoAdapter.a.b();
      }
    });
    activity.adHelper.execute();
  }

  /**
   * This path starts the same restore and leaves the wait dialog untouched.
   */
  @Override public void f() {
    activity.adHelper = new RestoreTask(activity, activity.photoAdapter.getSelectedItems(), new RestoreTask.RestoreCallback() {
      @Override public void onFinished() {
        Intent intent = new Intent(activity.getApplicationContext(), RestoreResultActivity.class);
        intent.putExtra("value", items.size());
        activity.startActivity(intent);

        activity.photoAdapter.clearSelection();
        activity.photoAdapter.a.b();
      }
    });
    activity.adHelper.execute();
  }

  @Override public void j() {

  }

  @Override public void l() {

  }

  @Override public void m() {

  }
}
