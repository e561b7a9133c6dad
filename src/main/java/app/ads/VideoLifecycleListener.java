package app.ads;

import com.google.android.gms.ads.VideoController;
import com.renletro.pro.Master;

/**
 * Video callback whose onVideoEnd override is empty, so that event has no effect.
 */
public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    public final Master master;

    public VideoLifecycleListener(Master master) {
        this.master = master;
    }

    @Override
    public void onVideoEnd() {
    }
}
