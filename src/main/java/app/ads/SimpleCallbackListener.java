package app.ads;

import app.core.BackPressCallback;
import com.renletro.pro.Master;

/**
 * BackPressCallback whose onCompleted and onCancelled overrides are both empty.
 */
public class SimpleCallbackListener implements BackPressCallback {
    public final Master master;

    public SimpleCallbackListener(Master master) {
        this.master = master;
    }

    @Override
    public void onCompleted(boolean loaded) {
    }

    @Override
    public void onCancelled() {
    }
}
