/*
 * Turns interstitial ad events into steps on ScannerActivity. When an ad loads, it closes the
 * activity's two loading dialogs and shows the ad, or calls showAppBrainAd if the ad is not ready.
 * When the ad closes or fails to load, it closes the dialogs and starts recovery of every item in
 * galleryAdapter. adLoadingDialog and loadingDialog must both be set before any callback arrives,
 * because each handler calls methods on them without a null check.
 */
package app.scanner.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.renletro.pro.two.Activities.ScannerActivity;

public class InterstitialAdListener extends AdListener {

    public final ScannerActivity activity;
    public final InterstitialAd interstitialAd;

    public InterstitialAdListener(ScannerActivity activity, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {

        // show() is called only when isLoaded() confirms the ad is ready; otherwise the
        // showAppBrainAd fallback runs.
        if (interstitialAd.isLoaded()) {
            activity.adLoadingDialog.dismiss();
            activity.loadingDialog.dismiss();
            interstitialAd.show();

        } else {
            activity.adLoadingDialog.dismiss();
            activity.loadingDialog.dismiss();
            ScannerActivity.showAppBrainAd(activity);
        }


        // Both branches above already dismiss the dialogs. These isShowing checks dismiss again
        // only if a dialog is still on screen.
        if (activity.adLoadingDialog.isShowing()) {
            activity.adLoadingDialog.dismiss();
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {
        // Closes any open loading dialog, then starts the recovery of all gallery items.
        if (activity.adLoadingDialog.isShowing()) {
            activity.adLoadingDialog.dismiss();
        }

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        activity.startRecovery(activity.galleryAdapter.getItems());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        // errorCode is ignored. The recovery still starts below, so an ad error never blocks it.
        ScannerActivity.showAppBrainAd(activity);

        if (activity.adLoadingDialog.isShowing()) {
            activity.adLoadingDialog.dismiss();
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        activity.startRecovery(activity.galleryAdapter.getItems());
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdOpened() {

    }
}
