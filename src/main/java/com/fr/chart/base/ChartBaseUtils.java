/*
 * Converts chart styling objects for the web: an FRFont becomes a JSON object of CSS font
 * properties, and a Format becomes a JavaScript formatting function built by ToJSONUtils.
 */
package com.fr.chart.base;

import com.fr.base.FRFont;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;

import java.text.Format;

public class ChartBaseUtils {

    public static JSONObject getCSSFontJSON(FRFont font, Repository repository) {
        // The size gets a px suffix, so size 12 gives "12px"; bold and italic map to the CSS
        // weight and style keywords, and StableUtils converts the color.
        return JSONObject.create().put("fontFamily", font.getName()).put("fontSize", font.getSize() + "px")
                .put("fontWeight", font.isBold() ? "bold" : "normal").put("fontStyle", font.isItalic() ? "italic" : "normal")
                .put("color", StableUtils.javaColorToCSSColor(font.getForeground()));
    }

    public static String format2JS(Format format, Repository repository) {
        return ToJSONUtils.getFormatFunction(format);
    }
}
