/*
 * Raw Comparator that sorts Folder objects by date, newest first.
 */
package app.ads;

import app.gallery.model.Folder;

import com.renletro.pro.MainActivity;

import java.util.Comparator;

public class MainFileSortComparator implements Comparator {
  public MainFileSortComparator(MainActivity.ScanTask scanTask) {
  }

  @Override public int compare(Object o1, Object o2) {
    Folder folder1 = (Folder) o1;
    Folder folder2 = (Folder) o2;
    // Swapping the operands reverses the order, so date 500 sorts before date 300.
    return Long.valueOf(folder2.date)
        .compareTo(folder1.date);
  }
}
