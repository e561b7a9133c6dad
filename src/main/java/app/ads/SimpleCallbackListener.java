package app.ads;

import app.base.BackPressCallback;
import com.renletro.pro.Master;

/**
 * BackPressCallback whose b and a overrides are both empty.
 */
public class SimpleCallbackListener implements BackPressCallback {
    public final Master master;

    public SimpleCallbackListener(Master master) {
        this.master = master;
    }

    @Override
    public void b(boolean z) {
    }

    @Override
    public void a() {
    }
}
