// Stand-in for Calligraphy's CalligraphyConfig (an AAR, not served here): the default font's
// asset path, and the attribute through which a layout can name another font for a view.
package io.github.inflationx.calligraphy3;

public class CalligraphyConfig {

    public final String fontPath;
    public final int fontAttrId;

    public CalligraphyConfig(String fontPath, int fontAttrId) {
        this.fontPath = fontPath;
        this.fontAttrId = fontAttrId;
    }

    public static class Builder {

        public String fontPath;
        public int fontAttrId;

        public Builder setDefaultFontPath(String fontPath) {
            this.fontPath = fontPath;
            return this;
        }

        public Builder setFontAttrId(int fontAttrId) {
            this.fontAttrId = fontAttrId;
            return this;
        }

        public CalligraphyConfig build() {
            return new CalligraphyConfig(fontPath, fontAttrId);
        }
    }
}
