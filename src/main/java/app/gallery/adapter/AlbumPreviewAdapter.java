/*
 * Feeds one folder's photos into the horizontal thumbnail strip inside a folder card, limited to
 * the first thirty photos of the list. Each bound thumbnail loads its file through Glide and gets
 * an AlbumClickListener that opens the whole folder by folderPosition, so every thumbnail in a
 * strip leads to the same screen.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.Photo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.renletro.pro.R;
import com.renletro.pro.view.SquareImageView;

import java.util.ArrayList;

public class AlbumPreviewAdapter extends RecyclerView.Adapter<AlbumPreviewAdapter.ImageViewHolder> {

    public ArrayList<Photo> photos;
    /**
     * Set once in the constructor from photos.size(), so later changes to the list do not change
     * it; 45 photos give 30, 12 give 12.
     */
    public int count;
    public int folderPosition;
    public Context context;

    public AlbumPreviewAdapter(Context context, ArrayList<Photo> photos, int folderPosition) {
        this.photos = photos;
        this.context = context;
        this.folderPosition = folderPosition;

        // The preview shows at most 30 images
        if (photos.size() >= 30) {
            count = 30;
        } else {
            count = photos.size();
        }

    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {

        // Positions run from 0 to count - 1, so only the first thirty entries are ever bound.
        Photo photo = photos.get(position);

        try {
            Glide.with(context)
                    .load("file://" + photo.path).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).centerCrop()
                    .error(R.drawable.ic_error)
                    .into(holder.imageView);
        } catch (Exception e) {
            Toast.makeText(context, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // A new listener per bind that reads only the adapter's context and folderPosition, so
        // which thumbnail was tapped makes no difference.
        holder.imageView.setOnClickListener(new AlbumClickListener(this));

    }

    @Override
    public int getItemCount() {
        return count;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public SquareImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);

        }
    }

}
