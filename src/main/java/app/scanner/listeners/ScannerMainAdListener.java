/*
 * Ad listener holding a ScannerActivity; its empty overrides mean ad loads and load failures leave
 * the activity untouched.
 */
package app.scanner.listeners;

import com.google.android.gms.ads.AdListener;
import com.renletro.pro.two.Activities.ScannerActivity;

/**
 * Both callbacks are empty, so load and failure events change nothing.
 */
public class ScannerMainAdListener extends AdListener {

    public final ScannerActivity activity;

    public ScannerMainAdListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
