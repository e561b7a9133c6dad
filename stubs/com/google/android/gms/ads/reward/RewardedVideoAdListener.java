// Stand-in for the AdMob SDK's RewardedVideoAdListener (an ad service, not rebuilt): the events
// of a rewarded video ad.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void G0();

    void M();

    void P();

    /** Rewarded. */
    void Q0(RewardItem rewardItem);

    /** Closed. */
    void D0();

    /** Failed to load, with the error code (3: no ad). */
    void x0(int errorCode);

    void F0();

    /** Loaded. */
    void P0();
}
