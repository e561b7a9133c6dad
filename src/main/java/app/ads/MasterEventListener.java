package app.ads;

import app.core.ActivityEvents;
import com.renletro.pro.Master;

/**
 * Of the ActivityEvents callbacks only onReady acts, handing master to appBrainManager.show. The other
 * callbacks are empty.
 */
public class MasterEventListener implements ActivityEvents {
    public final Master master;

    public MasterEventListener(Master master) {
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
