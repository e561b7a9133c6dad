/*
 * Static helpers for permission checks, mapping Kotlin classes to Java classes, reflective field
 * writes, null checks, file size text, directory listing and network state. None of them keep
 * state between calls.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.Objects;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

public class AppUtils {

	public static boolean checkPermission(Activity activity, String permission) {
		// Before API 23, permissions are granted at install, so the check reports true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		} else {
			return true;
		}
	}
	
	/** Maps a primitive class to its boxed counterpart. */
	@NotNull
    public static final <T> Class<T> toJavaClass(@NotNull KClass<T> kClass) {
        // The cast assumes the KClass is class-backed. getJClass can return a primitive type such
        // as int.
        Class javaClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        // Only primitive classes are swapped. Any other class, including an already boxed one, is
        // returned unchanged.
        if (javaClass.isPrimitive()) {
			switch (javaClass.getName()) {
			    case "int":
			    javaClass = Integer.class;
			    break;
			    case "boolean":
			    javaClass = Boolean.class;
			    break;
			    case "float":
			    javaClass = Float.class;
			    break;
			    case "long":
			    javaClass = Long.class;
			    break;
			    case "double":
			    javaClass = Double.class;
			    break;
			    case "char":
			    javaClass = Character.class;
			    break;
			    case "byte":
			    javaClass = Byte.class;
			    break;
			    case "short":
			    javaClass = Short.class;
			    break;
			    case "void":
			    javaClass = Void.class;
			    break;
				default: 
			    break;
		  }
		}

		return javaClass;
    }
	
	public static final void setFieldValue(@NotNull Field field, @NotNull Object target, @NotNull Object value) {
        try {
            // An IllegalAccessException is caught and dropped, so an inaccessible field keeps its
            // value and the caller gets no signal.
            field.set(target, value);
        } catch (IllegalAccessException ignored) { }
    }
	
	 /**
	  * Returns the value unchanged so it can be used inline. A null value throws with the given
	  * message.
	  */
	 public static <T> T requireNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        } else {
            return value;
        }
    }

	public static String formatFileSize(long size) {
		// Zero or negative sizes give an empty string, which also keeps log10 away from
		// non-positive input.
		if (size <= 0) {
			return "";
		}

		String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
		// digitGroups is the power of 1024 at or below size. For 1536, log10 gives 3.186, divided
		// by 3.010 that is 1.058, which truncates to 1.
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0d));

		DecimalFormat formatter = new DecimalFormat("#,##0.#");
		// 1536 / 1024 = 1.5, and with one optional decimal this gives "1.5 KB". A size of 1000
		// stays in group 0 and gives "1,000 B".
		return formatter.format(size / Math.pow(1024.0d, digitGroups)) + " " + units[digitGroups];
	}

	public static File[] listFiles(String pathName) {
		File dir = new File(pathName);

		// A missing path or a plain file gives an empty array rather than null.
		if (!dir.isDirectory()) {
			return new File[0];
		}

		// File.listFiles() can still return null on an I/O error, such as an unreadable folder;
		// that gives an empty array too.
		File[] files = dir.listFiles();
		return files != null ? files : new File[0];
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager
				= (ConnectivityManager)Objects.requireNonNull(context.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network, or one not yet connected, counts as unavailable.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
