/*
 * Builds JavaScript source for a function that calls contentFormat with its first argument and the
 * format's pattern. A null format gives null.
 */
package com.fr.plugin.chart;

import com.fr.base.BaseXMLUtils;

import java.text.Format;

public class ToJSONUtils {

    public static String getFormatFunction(Format format) {
        if (format == null) {
            return null;
        }
        return "function(){return contentFormat(arguments[0], " + org.json.JSONObject.quote(BaseXMLUtils.getPattern(format)) + ");}";
    }
}
