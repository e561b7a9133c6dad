package app.ads;

import app.gallery.model.Photo;

import com.renletro.pro.MainActivity;

import java.util.Comparator;

public class MainFileComparatorReverse implements Comparator {
  public final MainActivity activity;

  public MainFileComparatorReverse(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * p2 is compared to p1, giving newest-first order by dateAdded, the same order as
   * MainFileComparator.
   */
  @Override public int compare(Object o1, Object o2) {
    Photo p1 = (Photo) o1;
    Photo p2 = (Photo) o2;
    return Long.valueOf(p2.dateAdded).compareTo(p1.dateAdded);
  }
}
