/*
 * Registers one file with the media store. Connecting happens in the constructor, the scan starts
 * once the connection is up, and the connection closes when the scan finishes.
 */
package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class FileScanner implements MediaScannerConnection.MediaScannerConnectionClient {

	public File file;
	public MediaScannerConnection connection;
	
	public FileScanner(Context context, File file) {
		this.file = file;
		connection = new MediaScannerConnection(context, this);
		connection.connect();
	}
	
	@Override
	public void onMediaScannerConnected() {
		// A null MIME type leaves the scanner to infer the type from the file's extension.
		connection.scanFile(file.getAbsolutePath(), null);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		connection.disconnect();
	}
}
