/*
 * Links the ActivityEvents callbacks to ScannerActivity and works only through its loadingDialog
 * and appBrainManager fields.
 */
package app.scanner.listeners;

import app.core.ActivityEvents;

import com.renletro.pro.two.Activities.ScannerActivity;

/**
 * onReady() and onEvent() close the loading dialog when it is shown. The other callbacks are empty.
 */
public class ScannerAdCallback implements ActivityEvents {

    public final ScannerActivity activity;

    public ScannerAdCallback(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        // Runs after the dialog check whether or not the dialog was showing, so onReady always
        // passes the activity to appBrainManager.show.
        activity.appBrainManager.show(activity);
    }

    @Override
    public void onEvent(ActivityEvents.EventArg eventArg) {

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onStateChanged(boolean b) {

    }

}
