/*
 * Shows photos as cards with date, size and thumbnail, and lets the user toggle a selection on
 * each card. Selection lives on each Photo's selected flag rather than in the holder, so it
 * survives view recycling; bind re-applies the check mark from that flag and attaches a
 * PhotoCheckListener that flips it. getSelectedItems and clearSelection read and reset those same
 * flags.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.Photo;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.renletro.pro.R;

import java.text.DateFormat;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    public ArrayList<Photo> photos = new ArrayList<>();
    public Context context;

    public PhotoAdapter(Context context, ArrayList<Photo> photos){
        this.context = context;
        this.photos = photos;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_photo, parent, false);

        return new PhotoViewHolder(v);

    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {

        Photo photo = photos.get(position);

        // The long is boxed and formatted as milliseconds since the epoch, in the default locale's
        // date style.
        holder.dateView.setText(DateFormat.getDateInstance().format(photo.dateAdded));
        holder.sizeView.setText(AppUtils.formatFileSize(photo.size));

        // Holders are reused, so the check mark must be set both ways here or a recycled card
        // would keep the previous photo's state.
        if (photo.selected) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }

        try {
            Glide.with(context)
                    .load("file://" + photo.path).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).centerCrop()
                    .error(R.drawable.ic_error).listener(null)
                    .into(holder.imageView);
        } catch (Exception e) {
            Toast.makeText(context, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Replaced on every bind so the listener always refers to the photo now shown in this
        // holder.
        holder.cardView.setOnClickListener(new PhotoCheckListener(this, photo, holder));

    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Returns a new list of the selected photos in adapter order; it is empty when none are
     * selected or photos is null.
     */
    public ArrayList<Photo> getSelectedItems() {

        ArrayList<Photo> selectedItemsList = new ArrayList<>();

        if (photos != null)
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).selected) {
                    selectedItemsList.add(photos.get(i));
                }
            }

        return selectedItemsList;
    }

    /**
     * Only the flags are reset; check marks already on screen change only when their cards are
     * bound again.
     */
    public void clearSelection() {

        if (photos != null)
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).selected) {
                    photos.get(i).selected = false;
                }
            }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView sizeView;
        public ImageView imageView;
        public ImageView checkView;
        public CardView cardView;

        public PhotoViewHolder(View view) {
            super(view);

            dateView = view.findViewById(R.id.tvDate);
            sizeView = view.findViewById(R.id.tvSize);
            imageView = view.findViewById(R.id.iv_image);
            checkView = view.findViewById(R.id.isChecked);
            cardView = view.findViewById(R.id.album_card);

        }

    }

}
