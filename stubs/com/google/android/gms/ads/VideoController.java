// Stand-in for the AdMob SDK's VideoController (an ad service, not rebuilt): an ad without video.
package com.google.android.gms.ads;

public class VideoController {
    /** Has video: never. */
    public boolean a() {
        return false;
    }

    /** Sets the video callbacks; no video ever plays. */
    public void b(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        /** Video ended. */
        public void a() {
        }
    }
}
