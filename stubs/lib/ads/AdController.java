// Stand-in for the AppBrain SDK's interstitial builder (an ad service, not rebuilt), under the name
// the code uses: answers every preload with no ad and never shows one.
package lib.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.core.ActivityEvents;

public class AdController {
    private ActivityEvents callback;
    private Activity finishOnExit;

    public static AdController create() {
        return new AdController();
    }

    public void setCallback(ActivityEvents callback) {
        this.callback = callback;
    }

    /**
     * The config is ignored, unlike AppBrain's builder, which sends its ad id with each request.
     */
    public void setConfig(AdConfig config) {
    }

    /** The activity to finish when the ad closes. */
    public void setFinishOnExit(Activity activity) {
        if (finishOnExit != null) {
            Log.println(Log.ERROR, "AppBrain", "You should only call either setListener() or setFinishOnExit() once");
        }
        finishOnExit = activity;
    }

    /** Nothing is sent: the callback is told on the main looper that there is no ad. */
    public void preload(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onEvent(ActivityEvents.EventArg.NO_FILL);
            }
        });
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public boolean show(Context context) {
        // Always false here, so callers never see an ad shown.
        return false;
    }
}
