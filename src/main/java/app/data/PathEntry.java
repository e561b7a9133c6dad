package app.data;

/**
 * Holds a path and whether it is selected; both fields are public and mutable.
 */
public class PathEntry {
	
	public String path;
	public boolean selected;
	
	public PathEntry(String path, boolean selected) {
		this.path = path;
		this.selected = selected;
	}
	
}
