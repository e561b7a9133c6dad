/*
 * Opens PhotosActivity when a thumbnail in a folder's preview strip is tapped, passing the folder
 * index under the "value" extra, the same key FolderAdapter's card click uses.
 */
package app.gallery.adapter;

import android.content.Intent;
import android.view.View;

import com.renletro.pro.PhotosActivity;

public class AlbumClickListener implements View.OnClickListener {

    public final AlbumPreviewAdapter adapter;

    public AlbumClickListener(AlbumPreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PhotosActivity.class);
        intent.putExtra("value", adapter.folderPosition);
        adapter.context.startActivity(intent);
    }

}
