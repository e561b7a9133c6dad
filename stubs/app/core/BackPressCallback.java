// Stand-in for the AppBrain SDK's banner listener (an ad service, not rebuilt), under the name the
// code uses.
package app.core;

public interface BackPressCallback {
    /** The banner request ended, loaded or not. */
    void onCompleted(boolean loaded);

    /** Clicked. */
    void onCancelled();
}
