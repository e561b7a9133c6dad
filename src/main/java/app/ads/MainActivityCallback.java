/*
 * Receives ActivityEvents for the main screen and reacts only to onReady, where it calls the
 * activity's adController.show with the activity; all other events are ignored.
 */
package app.ads;

import app.core.ActivityEvents;

import com.renletro.pro.MainActivity;

public class MainActivityCallback implements ActivityEvents {
  public final MainActivity activity;

  public MainActivityCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onStarted() {

  }

  @Override public void onStateChanged(boolean b) {

  }

  @Override public void onEvent(EventArg eventArg) {

  }

  @Override public void onReady() {
    activity.adController.show(activity);
  }

  @Override public void onFinished() {

  }
}
