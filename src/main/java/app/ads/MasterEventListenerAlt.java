package app.ads;

import app.base.ActivityEvents;
import com.renletro.pro.Master;

/**
 * Same behaviour as MasterEventListener: only h acts, passing master to appBrainManager.f, and the
 * other callbacks are empty.
 */
public class MasterEventListenerAlt implements ActivityEvents {
    public final Master master;

    public MasterEventListenerAlt(Master master) {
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
