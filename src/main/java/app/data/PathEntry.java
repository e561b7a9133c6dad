package app.data;

/**
 * Holds a path and whether it is enabled; both fields are public and mutable.
 */
public class PathEntry {
	
	public String path;
	public boolean enabled;
	
	public PathEntry(String mPath, boolean mEnabled) {
		path = mPath;
		enabled = mEnabled;
	}
	
}
