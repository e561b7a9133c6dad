// Stand-in for Glide's Priority (the Glide jar needs androidx, not served here). The stand-in
// loads at once, so the priority is not used.
package com.bumptech.glide;

public enum Priority {
    HIGH
}
