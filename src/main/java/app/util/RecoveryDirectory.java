/*
 * Holds the recovery folder path under the external storage root, computed at class load.
 */
package app.util;

import android.os.Environment;

import java.io.File;

public class RecoveryDirectory {

	public static final String recoveryPath = Environment.getExternalStorageDirectory() + File.separator + "RenleTro";
	
}
