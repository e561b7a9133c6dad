// Stand-in for Glide's DiskCacheStrategy under its obfuscated name (the Glide jar needs androidx,
// not served here). The stand-in caches nothing on disk, so the strategy is not used.
package c.d.a.n.u;

public class k {

    public static final k a = new k();
}
