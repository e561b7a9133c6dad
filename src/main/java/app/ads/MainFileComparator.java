/*
 * Raw Comparator that sorts Photo objects by dateAdded, newest first.
 */
package app.ads;

import app.gallery.model.Photo;

import com.renletro.pro.MainActivity;

import java.util.Comparator;

public class MainFileComparator implements Comparator {
  public final MainActivity activity;

  public MainFileComparator(MainActivity activity) {
    this.activity = activity;
  }

  @Override public int compare(Object o1, Object o2) {
    Photo p1 = (Photo) o1;
    Photo p2 = (Photo) o2;
    // Comparing p2 against p1 reverses the order, so dateAdded 200 sorts before dateAdded 100.
    return Long.valueOf(p2.dateAdded).compareTo(p1.dateAdded);
  }
}
