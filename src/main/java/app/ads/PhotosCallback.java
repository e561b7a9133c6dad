/*
 * BackPressCallback for the photos screen whose onCancelled and onCompleted callbacks both return
 * without taking any action.
 */
package app.ads;

import app.core.BackPressCallback;

import com.renletro.pro.PhotosActivity;

public class PhotosCallback implements BackPressCallback {

  public final PhotosActivity activity;

  public PhotosCallback(PhotosActivity photosActivity) {
    this.activity = photosActivity;
  }

  @Override public void onCancelled() {
  }

  @Override public void onCompleted(boolean success) {
  }
}
