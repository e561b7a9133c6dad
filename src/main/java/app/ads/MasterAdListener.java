/*
 * Ad listener holding a Master; because both overrides are empty, an ad that loads or fails to
 * load leaves Master unchanged.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.renletro.pro.Master;

/**
 * Ad listener whose loaded and failed-to-load overrides are both empty, so those events are ignored.
 */
public class MasterAdListener extends AdListener {
    public final Master master;

    public MasterAdListener(Master master) {
        this.master = master;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
    }
}
