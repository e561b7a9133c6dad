// Stand-in for the AdMob SDK's NativeAd (an ad service, not rebuilt): only its image asset type,
// which a native ad's icon has.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
