// Stand-in for the analytics tracker (an analytics service, not rebuilt): sends nothing.
package com.sdk;

public class AnalyticsTracker {
    public void track(EventBuilder event) {
    }
}
