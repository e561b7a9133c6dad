/*
 * Opens one photo in an external viewer by turning its file path into a content URI through
 * FileProvider and granting the receiving app read access.
 */
package app.gallery.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.gallery.model.Photo;

import java.io.File;

public class OpenPhotoListener implements View.OnClickListener {

    public final PhotoListAdapter adapter;
    public final Photo photo;

    public OpenPhotoListener(PhotoListAdapter adapter, Photo photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {

        try {

            File file = new File(photo.path);
            // The authority is the package name plus ".provider" and must match a declared
            // provider covering the file; any exception, such as no app for the type, is dropped
            // and the tap does nothing.
            Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .setDataAndType(uri, adapter.context.getContentResolver().getType(uri));
            adapter.context.startActivity(intent);

        } catch (Exception ignored) {
        }

    }
}
