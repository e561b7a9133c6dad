package app.scanner.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.renletro.pro.two.Activities.ScannerActivity;

/**
 * Interstitial callbacks for the scanner. Every handled path closes both loading dialogs.
 */
public class InterstitialAdListener extends AdListener {

    public final ScannerActivity activity;
    public final InterstitialAd interstitialAd;

    public InterstitialAdListener(ScannerActivity activity, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void k() {

        // Both loading dialogs close before anything is shown, whichever branch runs.
        if (interstitialAd.a()) {
            activity.adLoadingDialog.dismiss();
            activity.loadingDialog.dismiss();
            interstitialAd.f();

        } else {
            activity.adLoadingDialog.dismiss();
            activity.loadingDialog.dismiss();
            ScannerActivity.showAppBrainAd(activity);
        }


        // The isShowing checks make these repeats harmless after the dismissals above.
        if (activity.adLoadingDialog.isShowing()) {
            activity.adLoadingDialog.dismiss();
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void j() {

    }

    @Override
    public void f() {
        // Closes any open loading dialog, then starts the scan over all gallery items.
        if (activity.adLoadingDialog.isShowing()) {
            activity.adLoadingDialog.dismiss();
        }

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        activity.startScan(activity.galleryAdapter.getItems());
    }

    @Override
    public void g(int errorCode) {

        // errorCode is ignored. The scan still starts below, so an ad error never blocks it.
        ScannerActivity.showAppBrainAd(activity);

        if (activity.adLoadingDialog.isShowing()) {
            activity.adLoadingDialog.dismiss();
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        activity.startScan(activity.galleryAdapter.getItems());
    }

    @Override
    public void m() {

    }

    @Override
    public void l() {

    }
}
