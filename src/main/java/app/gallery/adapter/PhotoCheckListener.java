/*
 * Toggles one photo's selection on tap, flipping its selected flag and showing or hiding the
 * holder's check mark together so the two stay in step.
 */
package app.gallery.adapter;

import android.view.View;

import app.gallery.model.Photo;

public class PhotoCheckListener implements View.OnClickListener {

    public final Photo photo;
    public final PhotoAdapter.PhotoViewHolder holder;

    public PhotoCheckListener(PhotoAdapter photoAdapter, Photo photo, PhotoAdapter.PhotoViewHolder holder) {
        this.photo = photo;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Starts false so that a tap on an already selected photo deselects it.
        boolean checked = false;

        if (photo.selected) {
            holder.checkView.setVisibility(View.GONE);
        } else {
            holder.checkView.setVisibility(View.VISIBLE);
            checked = true;
        }

        photo.selected = checked;
    }
}
