// Stand-in for Glide's RequestBuilder (the Glide jar needs androidx, not served here): into(view)
// decodes the image file at once, sampled down towards half the screen's shorter side, and shows
// it, or the error image when the file is missing or can't be decoded.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class RequestBuilder {

    public final RequestManager manager;
    public final String path;
    public boolean centerCrop;
    public int errorId;

    public RequestBuilder(RequestManager manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    // Not used: nothing is cached
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    // Not used: the image loads at once
    public RequestBuilder priority(Priority priority) {
        return this;
    }

    public RequestBuilder centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestBuilder error(int errorId) {
        this.errorId = errorId;
        return this;
    }

    // Not used: nothing reports
    public RequestBuilder listener(Object listener) {
        return this;
    }

    /**
     * Loads synchronously before returning, unlike Glide, which loads off the main thread and sets
     * the image later.
     */
    public void into(ImageView view) {
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Only local file paths can load here; Glide also fetches URLs and content URIs.
        String file = path != null && path.startsWith("file://") ? path.substring("file://".length()) : path;
        Bitmap bitmap = null;
        if (file != null && new File(file).isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);
            // Halves the size while both sides stay at least half the screen's shorter side
            int target = Math.min(manager.context.getResources().getDisplayMetrics().widthPixels,
                    manager.context.getResources().getDisplayMetrics().heightPixels) / 2;
            options.inSampleSize = 1;
            // A 4000x3000 file on a 1080x1920 screen gives target 540 and sample size 4, so a
            // 1000x750 bitmap is decoded.
            while (options.outWidth / (options.inSampleSize * 2) >= target && options.outHeight / (options.inSampleSize * 2) >= target) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(file, options);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        } else {
            view.setImageDrawable(null);
        }
    }
}
