/*
 * Backs ScannerActivity's image grid with a shared list of PathEntry objects. getView inflates or
 * reuses a cell, loads the image with Glide from its file path, and installs a click listener that
 * toggles that entry's selected flag and check mark directly. getSelectedItems later collects the
 * flagged entries. Because the adapter reads items on every call, changes to the list show once
 * the grid is refreshed.
 */
package app.scanner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import app.data.PathEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.renletro.pro.R;
import com.renletro.pro.two.Activities.ScannerActivity;

import java.util.ArrayList;

/**
 * Grid of the images found by the normal scan. A tap on a cell flips its entry's selected flag and
 * check mark; the selection lives on each PathEntry rather than in the adapter.
 */
public class GalleryAdapter extends BaseAdapter {

    public ScannerActivity activity;
    /**
     * The activity's own list, refilled in place when the scan ends.
     */
    public ArrayList<PathEntry> items;

    public GalleryAdapter(ScannerActivity activity, ArrayList<PathEntry> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes when the list is reordered or
        // resized.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView skips inflation, but every view in it is still rebound below.
        if (view == null)
            view = LayoutInflater.from(activity).inflate(R.layout.item_gallery, parent, false);

        final PathEntry entry = items.get(position);
        ImageView imageView = view.findViewById(R.id.ivImage);
        final ImageView checkView = view.findViewById(R.id.isChecked);

        // Both branches are set because a reused cell keeps the previous entry's check mark.
        checkView.setVisibility(entry.selected ? View.VISIBLE : View.GONE);

        try {
            Glide.with(activity)
                    .load("file://" + entry.path).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).centerCrop()
                    .error(R.drawable.ic_error)
                    .into(imageView);
        } catch (Exception e) {
            // A failure while starting the load only shows a toast, and the cell is still
            // returned.
            Toast.makeText(activity, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // A fresh listener on every call ties the cell to this position's entry.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the entry, so it survives the cell being recycled and is read
                // back by getSelectedItems.
                entry.selected = !entry.selected;
                checkView.setVisibility(entry.selected ? View.VISIBLE : View.GONE);
            }
        });
        return view;
    }

    /**
     * Returns the selected entries in list order; empty when nothing is selected.
     */
    public ArrayList<PathEntry> getSelectedItems() {
        ArrayList<PathEntry> selectedItems = new ArrayList<>();
        for (PathEntry entry : items) {
            if (entry.selected)
                selectedItems.add(entry);
        }
        return selectedItems;
    }

    /**
     * Returns every entry, selected or not.
     */
    public ArrayList<PathEntry> getItems() {
        return items;
    }
}
