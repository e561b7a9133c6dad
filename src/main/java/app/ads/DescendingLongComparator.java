/*
 * Comparator for Photo lists; its constructor ignores the loader.
 */
package app.ads;

import app.gallery.model.Photo;
import com.renletro.pro.ViewPhotoActivity;

import java.util.Comparator;

// Orders photos by dateAdded, newest first
public class DescendingLongComparator implements Comparator {
    public DescendingLongComparator(ViewPhotoActivity.RestoredPhotoLoader loader) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Swapping the operands reverses the order: lhs 100 and rhs 200 give a positive result, so
        // 200 sorts first.
        return Long.valueOf(((Photo) rhs).dateAdded).compareTo(((Photo) lhs).dateAdded);
    }
}
