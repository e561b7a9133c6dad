/*
 * Same comparison as DescendingLongComparator, built from a scan task that the constructor
 * ignores.
 */
package app.ads;

import app.gallery.model.Photo;
import com.renletro.pro.Master;

import java.util.Comparator;

// Orders photos by dateAdded, newest first
public class DescendingLongComparatorAlt implements Comparator {
    public DescendingLongComparatorAlt(Master.ScanTask task) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Elements that are not Photo objects throw ClassCastException.
        return Long.valueOf(((Photo) rhs).dateAdded).compareTo(((Photo) lhs).dateAdded);
    }
}
