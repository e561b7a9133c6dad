// Stand-in for Glide's Priority under its obfuscated name (the Glide jar needs androidx, not
// served here). The stand-in loads at once, so the priority is not used.
package c.d.a;

public enum g_2 {
    HIGH
}
