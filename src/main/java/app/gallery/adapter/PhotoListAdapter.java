/*
 * Shows photos as cards with date, size and a Glide thumbnail, reusing the card_photo layout
 * without touching its check mark. Tapping a card hands the photo to OpenPhotoListener, which
 * reads this adapter's context to build the content URI and start the viewer.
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

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.PhotoListViewHolder> {

    public ArrayList<Photo> photos = new ArrayList<>();
    public Context context;

    public PhotoListAdapter(Context context, ArrayList<Photo> photos){
        this.context = context;
        this.photos = photos;
    }

    @Override
    public PhotoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_photo, parent, false);

        return new PhotoListViewHolder(v);

    }

    @Override
    public void onBindViewHolder(PhotoListViewHolder holder, int position) {

        Photo photo = photos.get(position);

        // dateAdded is read as milliseconds since the epoch; size is turned into text by
        // AppUtils.formatFileSize.
        holder.dateView.setText(DateFormat.getDateInstance().format(photo.dateAdded));
        holder.sizeView.setText(AppUtils.formatFileSize(photo.size));

        try {
            Glide.with(context)
                    .load("file://" + photo.path).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).centerCrop()
                    .error(R.drawable.ic_error).listener(null)
                    .into(holder.imageView);
        } catch (Exception e) {
            Toast.makeText(context, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // A new listener per bind keeps the click tied to the photo currently shown in this
        // recycled holder.
        holder.cardView.setOnClickListener(new OpenPhotoListener(this, photo));

    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class PhotoListViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView sizeView;
        public ImageView imageView;
        public CardView cardView;

        public PhotoListViewHolder(View view) {
            super(view);

            dateView = view.findViewById(R.id.tvDate);
            sizeView = view.findViewById(R.id.tvSize);
            imageView = view.findViewById(R.id.iv_image);
            cardView = view.findViewById(R.id.album_card);

        }

    }

}
