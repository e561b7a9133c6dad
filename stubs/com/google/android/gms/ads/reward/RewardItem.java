// Stand-in for the AdMob SDK's RewardItem (an ad service, not rebuilt): no reward is ever given.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
