/*
 * Saves and restores a java.text.Format as a Format XML tag that holds its class name and pattern,
 * so writeFormat and readFormat round-trip decimal and date formats.
 */
package com.fr.base;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;

public class BaseXMLUtils {

    public static void writeFormat(XMLPrintWriter writer, Format format) {
        writer.startTAG("Format").attr("class", format.getClass().getName()).attr("pattern", getPattern(format)).end();
    }

    public static String getPattern(Format format) {
        // Any format that is not a DecimalFormat is treated as a SimpleDateFormat.
        return format instanceof DecimalFormat ? ((DecimalFormat) format).toPattern() : ((SimpleDateFormat) format).toPattern();
    }

    public static Format readFormat(XMLableReader reader) {
        String pattern = reader.getAttrAsString("pattern", "");
        // Only the exact SimpleDateFormat class name yields a date format; a missing class
        // attribute or any other name falls back to DecimalFormat, and a missing pattern becomes
        // an empty one.
        if (SimpleDateFormat.class.getName().equals(reader.getAttrAsString("class", null))) {
            return new SimpleDateFormat(pattern);
        }
        return new DecimalFormat(pattern);
    }
}
