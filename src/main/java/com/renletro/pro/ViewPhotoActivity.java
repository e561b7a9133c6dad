/*
 * Lists restored photos in a two-column grid. onCreate builds the grid and starts
 * RestoredPhotoLoader, which shows a loading animation and walks the RestoredPhotos folder on
 * external storage on a background thread. It then sorts what it found with
 * DescendingLongComparator. Back on the main thread it either shows the empty status text or
 * attaches a PhotoListAdapter. Results travel through the task's photos field rather than the
 * return value, which is always null.
 */
package com.renletro.pro;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.ads.DescendingLongComparator;
import app.gallery.adapter.PhotoListAdapter;
import app.gallery.model.Photo;
import app.util.AppUtils;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ViewPhotoActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public LottieAnimationView loadingAnimation;
    /**
     * Started once in onCreate, since an AsyncTask instance cannot be executed a second time.
     */
    public RestoredPhotoLoader loaderTask;
    public PhotoListAdapter photoAdapter;
    public RecyclerView photoGrid;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restored_photo);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.view_restored_photos));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.loadingAnimation = findViewById(R.id.loading);
        this.statusText = findViewById(R.id.tvStatus);
        this.photoGrid = findViewById(R.id.gv_folder);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.photoGrid.setLayoutManager(layoutManager);
        // The spacing is 10dp rounded to pixels, e.g. 30 px at density 3.0, and the span of 2
        // matches the GridLayoutManager.
        this.photoGrid.addItemDecoration(new ViewPhotoGridItemDecoration(2, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics())), true));
        this.photoGrid.setItemAnimator(new DefaultItemAnimator());
        this.loaderTask = new RestoredPhotoLoader();
        this.loaderTask.execute();
    }

    // Evenly spaces the cells of a grid, optionally including the outer edges
    public class ViewPhotoGridItemDecoration extends RecyclerView.ItemDecoration {


        public boolean includeEdge;
        public int spacing;
        public int spanCount;

        public ViewPhotoGridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }



        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            int position = recyclerView.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            if (this.includeEdge) {
                // With spacing 30 and 2 columns, column 0 gets left 30 and right 15, and column 1
                // gets left 15 and right 30. The outer edges and the column gap are therefore all
                // 30.
                rect.left = this.spacing - ((this.spacing * column) / this.spanCount);
                rect.right = ((column + 1) * this.spacing) / this.spanCount;
                // The top offset goes only on the first row and the bottom offset on every row,
                // which keeps rows 30 apart.
                if (position < this.spanCount) {

                    rect.top = this.spacing;
                }
                rect.bottom = this.spacing;
                return;
            }
            // Without edges, column 0 gets left 0 and right 15, and column 1 gets left 15 and
            // right 0.
            rect.left = (this.spacing * column) / this.spanCount;
            rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            if (position >= this.spanCount) {
                rect.top = this.spacing;
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public class RestoredPhotoLoader extends AsyncTask<String, Integer, ArrayList<Photo>> {
        /**
         * Filled only by collectPhotos on the background thread. AsyncTask makes those writes
         * visible to onPostExecute.
         */
        public ArrayList<Photo> photos = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ViewPhotoActivity.this.loadingAnimation.setVisibility(View.VISIBLE);
        }

        @Override
        public ArrayList<Photo> doInBackground(String... params) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RestoredPhotos";
            collectPhotos(AppUtils.listFiles(root));
            if (this.photos.size() != 0) {
                // The comparator is given the task itself.
                Collections.sort(this.photos, new DescendingLongComparator(this));
            }
            // onPostExecute ignores this value and reads photos instead.
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(ArrayList<Photo> result) {
            super.onPostExecute(result);
            ViewPhotoActivity.this.loadingAnimation.setVisibility(View.GONE);
            // When nothing is found, only the status text appears and no adapter is set, so the
            // grid stays empty.
            if (this.photos.size() == 0) {
                ViewPhotoActivity.this.statusText.setVisibility(View.VISIBLE);
                return;
            }
            ViewPhotoActivity.this.photoAdapter = new PhotoListAdapter(ViewPhotoActivity.this, this.photos);
            ViewPhotoActivity.this.photoGrid.setAdapter(ViewPhotoActivity.this.photoAdapter);
        }

        // Recursively gathers decodable images larger than 10000 bytes
        public void collectPhotos(File[] files) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subfolders are walked depth-first, and their photos are added to the same
                    // list.
                    collectPhotos(AppUtils.listFiles(file.getPath()));
                } else {
                    BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                    boundsOptions.inJustDecodeBounds = true;
                    // Decoding bounds only reads the image header, so no bitmap is allocated.
                    // Files that cannot be decoded leave width and height at -1.
                    BitmapFactory.decodeFile(file.getPath(), boundsOptions);
                    if (boundsOptions.outWidth != -1 && boundsOptions.outHeight != -1) {
                        // Extensions are matched case-sensitively, so a file ending in .JPG is
                        // skipped.
                        if (file.getPath().endsWith(".jpg")
                                || file.getPath().endsWith(".jpeg")
                                || file.getPath().endsWith(".png")
                                || file.getPath().endsWith(".gif")) {
                            int size = Integer.parseInt(String.valueOf(file.length()));
                            // A 9500-byte file is dropped, while a 12000-byte file is kept.
                            if (size > 10000) {
                                Photo photo = new Photo(file.getPath(), file.lastModified(), size);
                                this.photos.add(photo);
                            }
                        }
                    }
                }
            }
        }
    }


}
