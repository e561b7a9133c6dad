// Stand-in for Glide's DiskCacheStrategy (the Glide jar needs androidx, not served here). The
// stand-in caches nothing on disk, so the strategy is not used.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {

    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
