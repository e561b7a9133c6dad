// Stand-in for the AdMob SDK's internal native ad (an ad service, not rebuilt): the native ad type
// whose icon the code reads. No ad is ever loaded, so none is made.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class zzafx extends UnifiedNativeAd {
    /** The icon, null when the ad has none. */
    public Image c_4;

    public static class Image {
        public Drawable b;
    }
}
