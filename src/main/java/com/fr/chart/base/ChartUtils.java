/*
 * Maps numeric position codes to the position words used in chart output.
 */
package com.fr.chart.base;

public class ChartUtils {

    public static String getPositionString(int position) {
        switch (position) {
            case 0:
                return "center";
            case 1:
                return "top";
            case 2:
                return "left";
            case 3:
                return "bottom";
            case 4:
                return "right";
            case 6:
                return "outside";
            // Any code not listed above, including 5, maps to inside.
            default:
                return "inside";
        }
    }
}
