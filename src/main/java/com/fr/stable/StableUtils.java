package com.fr.stable;

import java.awt.Color;

public class StableUtils {

    /**
     * Formats an AWT Color as CSS text: red 255, 0, 0 gives rgb(255,0,0). Alpha is dropped, and
     * null gives "".
     */
    public static String javaColorToCSSColor(Color color) {
        if (color == null) {
            return "";
        }
        return "rgb(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ")";
    }
}
