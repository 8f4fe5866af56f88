/*
 * Extends the AWT Font with a foreground color that takes part in equality and hashing.
 */
package com.fr.base;

import com.fr.general.ComparatorUtils;

import java.awt.Color;
import java.awt.Font;

public class FRFont extends Font {

    private final Color foreground;

    public FRFont(String name, int style, int size, Color foreground) {
        super(name, style, size);
        this.foreground = foreground;
    }

    public Color getForeground() {
        return foreground;
    }

    @Override
    public boolean equals(Object obj) {
        // Fonts are equal only when both are FRFont, match as AWT fonts and have equal colors; two
        // null colors count as equal.
        return obj instanceof FRFont && super.equals(obj) && ComparatorUtils.equals(foreground, ((FRFont) obj).foreground);
    }

    @Override
    public int hashCode() {
        // Combines the font hash with the color hash, using 0 for a null color, which keeps it
        // consistent with equals.
        return 31 * super.hashCode() + (foreground == null ? 0 : foreground.hashCode());
    }
}
