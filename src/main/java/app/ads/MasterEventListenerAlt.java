package app.ads;

import app.core.ActivityEvents;
import com.renletro.pro.Master;

/**
 * Same behaviour as MasterEventListener: only onReady acts, passing master to appBrainManager.show, and the
 * other callbacks are empty.
 */
public class MasterEventListenerAlt implements ActivityEvents {
    public final Master master;

    public MasterEventListenerAlt(Master master) {
        this.master = master;
    }

    @Override
    public void onReady() {
        master.appBrainManager.show(master);
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onStateChanged(boolean b) {
    }

    @Override
    public void onEvent(ActivityEvents.EventArg eventArg) {
    }
}
