// Stand-in for the AdMob SDK's VideoController (an ad service, not rebuilt): an ad without video.
package com.google.android.gms.ads;

public class VideoController {
    /** Never has video. */
    public boolean hasVideoContent() {
        return false;
    }

    /** No video ever plays. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
