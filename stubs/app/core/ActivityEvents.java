// Stand-in for the AppBrain SDK's interstitial listener (an ad service, not rebuilt), under the
// name the code uses.
package app.core;

public interface ActivityEvents {
    /** Loaded. */
    void onReady();

    /** Presented. */
    void onStarted();

    /** Clicked. */
    void onFinished();

    /** Dismissed. */
    void onStateChanged(boolean b);

    /** Failed to load. */
    void onEvent(EventArg eventArg);

    enum EventArg {
        NO_FILL
    }
}
