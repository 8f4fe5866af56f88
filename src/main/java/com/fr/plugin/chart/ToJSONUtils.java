package com.fr.plugin.chart;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

public class ToJSONUtils {

    public static String getFormatFunction(Format format) {
        if (format == null) {
            return null;
        }
        String pattern = format instanceof DecimalFormat ? ((DecimalFormat) format).toPattern() : ((SimpleDateFormat) format).toPattern();
        return "function(){return contentFormat(arguments[0], " + org.json.JSONObject.quote(pattern) + ");}";
    }
}
