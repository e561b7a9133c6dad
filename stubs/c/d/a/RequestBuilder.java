// Stand-in for the image request of Glide (the Glide jar needs androidx, not served here), under a
// name of the stand-in's own: the code never names this type, it only chains calls. N(view)
// decodes the image file at once, sampled down towards half the screen's shorter side, and shows
// it, or the error image when the file is missing or can't be decoded.
package c.d.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import c.d.a.n.u.k;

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

    // diskCacheStrategy, not used: nothing is cached
    public RequestBuilder g(k diskCache) {
        return this;
    }

    // priority, not used: the image loads at once
    public RequestBuilder v(g_2 priority) {
        return this;
    }

    // centerCrop
    public RequestBuilder d() {
        centerCrop = true;
        return this;
    }

    // error image
    public RequestBuilder i(int errorId) {
        this.errorId = errorId;
        return this;
    }

    // listener, not used: nothing reports
    public RequestBuilder u(Object listener) {
        return this;
    }

    // into
    public void N(ImageView view) {
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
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
