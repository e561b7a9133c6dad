/*
 * Holds one image file's path, added date, size and selection flag.
 */
package app.gallery.model;

public class Photo {

    public String path;
    /**
     * Milliseconds since the epoch, as the adapters format it.
     */
    public long dateAdded;
    public long size;
    /**
     * Toggled by PhotoCheckListener and read by PhotoAdapter.getSelectedItems.
     */
    public boolean selected = false;

    public Photo(String path, long dateAdded, long size) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.size = size;
    }

}
