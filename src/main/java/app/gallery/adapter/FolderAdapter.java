/*
 * Lists folders as cards, each showing its photo count and name, a background colour chosen by the
 * folder name, and a nested horizontal strip of thumbnails backed by its own AlbumPreviewAdapter.
 * Tapping a card or one of its thumbnails starts PhotosActivity with the folder's index under
 * "value"; the card path goes through the FolderClickListener, which must be an AlbumActivity.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.Folder;
import app.gallery.model.Photo;

import com.renletro.pro.AlbumActivity;
import com.renletro.pro.PhotosActivity;
import com.renletro.pro.R;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    public ArrayList<Folder> folders = new ArrayList<>();
    public FolderClickListener listener;

    public Context context;

    public FolderAdapter(Context context, ArrayList<Folder> folders, FolderClickListener listener){
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_album_new, parent, false);

        return new FolderViewHolder(v, listener);

    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {

        // The count comes first, so a folder named "Camera" with 12 photos reads "12 Camera".
        holder.titleView.setText(folders.get(position).photos.size() + " " + folders.get(position).name);
        // Matching against three fixed names, one of them "Video", is exact and case-sensitive, so
        // "video" gets the photo colour; name must not be null or equals throws.
        if (folders.get(position).name.equals("Video") || folders.get(position).name.equals("\u0648\u06cc\u062f\u06cc\u0648") || folders.get(position).name.equals("الفيديو"))
            holder.cardView.setBackgroundColor(context.getResources().getColor(R.color.back_folder_video));
        else
            holder.cardView.setBackgroundColor(context.getResources().getColor(R.color.back_folder_photo));

        ArrayList<Photo> photos = folders.get(position).photos;

        // A fresh preview adapter and layout manager are built on every bind, so a recycled card
        // never keeps the previous folder's strip; the bound position becomes the index its
        // thumbnails send.
        AlbumPreviewAdapter previewAdapter = new AlbumPreviewAdapter(context, photos, position);

        // Reverse layout is set, together with stack-from-end, so adapter item 0 is placed at the
        // far end of the strip instead of the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);

        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(previewAdapter);


    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public RecyclerView recyclerView;
        public CardView cardView;
        public FolderClickListener listener;

        public FolderViewHolder(View itemView, FolderClickListener listener) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view_list);
            titleView = itemView.findViewById(R.id.tv_folder2);
            cardView = itemView.findViewById(R.id.imageLayout);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The current adapter position is the folder index, matching the folderPosition that
            // AlbumClickListener sends for the same card.
            int position = getAdapterPosition();
            // The listener is the hosting AlbumActivity; open the folder's photos
            Activity activity = (AlbumActivity) listener;
            Intent intent = new Intent(activity.getApplicationContext(), PhotosActivity.class);
            intent.putExtra("value", position);
            activity.startActivity(intent);
        }
    }

    /**
     * Declares no methods; it only carries the host object into each holder, and onClick casts
     * that object to AlbumActivity, so any other implementation throws ClassCastException on the
     * first tap.
     */
    public interface FolderClickListener {
    }

}
