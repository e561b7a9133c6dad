// Stand-in for the AdMob SDK's InitializationStatus (an ad service, not rebuilt): carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
