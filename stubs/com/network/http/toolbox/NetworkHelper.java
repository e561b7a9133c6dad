// Stand-in for the analytics tracker's entry point (an analytics service, not rebuilt): sends
// nothing.
package com.network.http.toolbox;

import android.content.Context;

import com.sdk.AnalyticsTracker;

public class NetworkHelper {
    private static final AnalyticsTracker TRACKER = new AnalyticsTracker();

    public static void initialize(Context context) {
    }

    public static AnalyticsTracker getTracker() {
        return TRACKER;
    }
}
