/*
 * Named group of photos; FolderAdapter shows each as one card.
 */
package app.gallery.model;

import java.util.ArrayList;

public class Folder {

    public String name;
    public long date;
    public ArrayList<Photo> photos;

}
