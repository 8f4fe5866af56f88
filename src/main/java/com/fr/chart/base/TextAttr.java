/*
 * Chart text attribute that wraps one FRFont, by default a plain 12-point black font. It reads and
 * writes itself as a TextAttr tag that contains an FRFont tag, and it renders as CSS font JSON.
 */
package com.fr.chart.base;

import com.fr.base.FRFont;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONObject;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;
import java.awt.Font;

public class TextAttr implements XMLable {

    private FRFont frFont = new FRFont("Microsoft YaHei", Font.PLAIN, 12, Color.BLACK);

    public FRFont getFRFont() {
        return frFont;
    }

    public void readXML(XMLableReader reader) {
        // On the outer TextAttr tag the method calls reader.readXMLObject with this object, and
        // the FRFont branch below handles the child tag.
        if ("TextAttr".equals(reader.getTagName())) {
            reader.readXMLObject(this);
        } else if ("FRFont".equals(reader.getTagName())) {
            // Missing attributes fall back to the current font name, plain style, size 12 and
            // black.
            frFont = new FRFont(reader.getAttrAsString("name", frFont.getName()), reader.getAttrAsInt("style", Font.PLAIN),
                    reader.getAttrAsInt("size", 12), reader.getAttrAsColor("foreground", Color.BLACK));
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        // The color is written as the packed RGB integer from getRGB.
        writer.startTAG("TextAttr").startTAG("FRFont").attr("name", frFont.getName()).attr("style", frFont.getStyle())
                .attr("size", frFont.getSize()).attr("foreground", frFont.getForeground().getRGB()).end().end();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // When cloning succeeds, Object.clone copies fields shallowly, so the clone shares the
        // same FRFont instance.
        return super.clone();
    }

    public boolean equals(Object obj) {
        // Equality depends only on the font, and the font comparison also includes its color.
        return obj instanceof TextAttr && ComparatorUtils.equals(frFont, ((TextAttr) obj).frFont);
    }

    public JSONObject toJSONObject() {
        return ChartBaseUtils.getCSSFontJSON(frFont, null);
    }
}
