/*
 * Restores the images the user ticked in ScannerActivity's scan results. doInBackground walks the
 * list in order and skips unselected entries. Each selected file is copied with a FileChannel
 * transfer into the recovery folder, registered with MediaScanner and followed by a progress
 * message. After the loop the task posts the finish message, and the handler is its only link back
 * to the activity.
 */
package app.scanner.tasks;

import android.os.AsyncTask;
import android.os.Handler;

import app.data.PathEntry;
import app.scan.permission.MediaScanner;
import app.scan.permission.RecoveryFolder;

import com.renletro.pro.R;
import com.renletro.pro.two.Activities.ScannerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Copies the selected entries of the list into RecoveryFolder.recoveryPath on a background
 * thread, as RestoreTask does for the pro scan. Reports to the handler: code 3000 with a running
 * count after each copy, and code 2000 at the end, which clears the grid's selection.
 */
public class RecoverTask extends AsyncTask<Void, Void, Void> {

    public ScannerActivity activity;
    public ArrayList<PathEntry> items;
    public Handler handler;
    /**
     * Counts only copies that succeeded; for example, three selected entries where the second
     * fails to open give progress counts 1 and 2.
     */
    public int restoredCount = 0;

    public RecoverTask(ScannerActivity activity, ArrayList<PathEntry> items, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public Void doInBackground(Void... params) {
        for (PathEntry entry : items) {
            if (!entry.selected)
                continue;
            // The copy keeps the source name after the last "/"; as in RestoreTask, a name without
            // a .jpg, .jpeg or .gif ending gets ".jpg" added.
            String name = entry.path.substring(entry.path.lastIndexOf("/") + 1);
            if (!name.endsWith(".jpg") && !name.endsWith(".jpeg") && !name.endsWith(".gif"))
                name += ".jpg";
            File to = new File(RecoveryFolder.recoveryPath + File.separator + name);
            // The folder is created again before each copy, so every copy has a target folder even
            // if it disappears during the restore.
            new File(RecoveryFolder.recoveryPath).mkdirs();
            // An existing copy is overwritten. A failed copy only skips this entry.
            try (FileChannel fromChannel = new FileInputStream(entry.path).getChannel();
                 FileChannel toChannel = new FileOutputStream(to).getChannel()) {
                fromChannel.transferTo(0, fromChannel.size(), toChannel);
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            // Tells the media scanner about the new file so gallery apps list it.
            new MediaScanner(activity, to);
            restoredCount++;
            // The progress text is restoring_number_format filled with the running count; the
            // receiver gets one such message for each successful copy.
            handler.sendMessage(handler.obtainMessage(3000,
                    String.format(activity.getString(R.string.restoring_number_format), restoredCount)));
        }
        // 2000 is sent even when the list is empty, nothing was selected or every copy failed.
        handler.sendMessage(handler.obtainMessage(2000));
        return null;
    }
}
