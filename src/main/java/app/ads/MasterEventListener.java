package app.ads;

import app.base.ActivityEvents;
import com.renletro.pro.Master;

/**
 * Of the ActivityEvents callbacks only h acts, handing master to appBrainManager.f. The other
 * callbacks are empty.
 */
public class MasterEventListener implements ActivityEvents {
    public final Master master;

    public MasterEventListener(Master master) {
        this.master = master;
    }

    @Override
    public void h() {
        master.appBrainManager.f(master);
    }

    @Override
    public void a() {
    }

    @Override
    public void k() {
    }

    @Override
    public void i(boolean z) {
    }

    @Override
    public void j(ActivityEvents.EventArg eventArg) {
    }
}
