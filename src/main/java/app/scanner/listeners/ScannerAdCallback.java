package app.scanner.listeners;

import c.c.m;

import com.renletro.pro.two.Activities.ScannerActivity;

/**
 * h() and j() close the loading dialog when it is shown. The other callbacks are empty.
 */
public class ScannerAdCallback implements m {

    public final ScannerActivity activity;

    public ScannerAdCallback(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        // This runs only after the dialog check, whether or not it was showing.
        activity.appBrainManager.f(activity);
    }

    @Override
    public void j(m.a_2 x) {

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

    }

    @Override
    public void k() {

    }

    @Override
    public void a() {

    }

    @Override
    public void i(boolean b) {

    }

}
