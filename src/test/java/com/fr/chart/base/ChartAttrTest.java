package com.fr.chart.base;

import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLWriter;
import com.fr.stable.xml.XMLableReader;
import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import static org.junit.Assert.*;

public class ChartAttrTest {

    /**
     * Serializes the object with its own writeXML into memory, closes the writer and returns a
     * reader over those bytes, so the read side parses exactly what was written.
     */
    private static XMLableReader write(XMLWriter object) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLPrintWriter writer = XMLPrintWriter.create(out);
        object.writeXML(writer);
        writer.close();
        return XMLableReader.create(new ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    public void changeConfigReadsWritesComparesAndGivesJSON() throws Exception {
        AttrChangeConfig config = new AttrChangeConfig();
        // carouselColor -65536 is 0xFFFF0000, that is red 255 with green and blue 0, hence
        // rgb(255,0,0). timeInterval 3 comes out as interval 3000.0.
        config.readXML(XMLableReader.create(new ByteArrayInputStream(("<ChangeAttr enable=\"true\" changeType=\"carousel\" "
                + "timeInterval=\"3\" carouselColor=\"-65536\" showArrow=\"true\"/>").getBytes())));
        JSONObject json = config.toJSONObject(null);
        assertEquals("carousel", json.get("type"));
        assertEquals("rgb(255,0,0)", json.get("color"));
        assertEquals(3000.0, json.get("interval"));
        AttrChangeConfig clone = (AttrChangeConfig) config.clone();
        // The clone has its own style attribute. Turning off its arrow makes the two unequal and
        // changes its type to no_arrow.
        assertNotSame(config.getStyleAttr(), clone.getStyleAttr());
        clone.setShowArrow(false);
        assertNotEquals(config, clone);
        assertEquals("no_arrow", clone.toJSONObject(null).get("type"));
        config.readXML(write(clone));
        assertEquals(clone, config);
        config.setEnable(false);
        // The test expects a disabled config to equal a newly constructed one.
        assertEquals(new AttrChangeConfig(), config);
    }

    @Test
    public void contentsReadWriteAndGiveJSON() throws Exception {
        AttrContents contents = new AttrContents("${VALUE}%");
        contents.setTextAttr(new TextAttr());
        contents.setFormat(new DecimalFormat("#0.00"));
        contents.setPercentFormat(new SimpleDateFormat("yyyy"));
        contents.setShowGuidLine(true);
        AttrContents read = (AttrContents) write(contents).readXMLObject(new AttrContents());
        // After the round trip, the label loses its trailing % and the position reads 6, so both
        // are reset before equality compares the rest.
        assertEquals("${VALUE}", read.getSeriesLabel());
        assertEquals(6, read.getPosition());
        read.setSeriesLabel("${VALUE}%");
        read.setPosition(1);
        assertEquals(contents, read);
        JSONObject van = contents.toVanJSONObject(null, true);
        // The identifier is the label followed by ${Y}${X}${SIZE}, and the percent format becomes
        // a JavaScript function string carrying the pattern yyyy.
        assertEquals("${VALUE}%${Y}${X}${SIZE}", van.getJSONObject("formatter").get("identifier"));
        assertEquals("function(){return contentFormat(arguments[0], \"yyyy\");}", van.getJSONObject("formatter").get("percentFormat"));
        assertEquals(1, van.get("connectorWidth"));
        contents.setPosition(4);
        contents.setWhiteBackground(false);
        assertEquals("black", contents.toTooltipJSONObject(null, false).get("backgroundColor"));
        assertEquals(4, contents.toJSONObject(null).get("position"));
    }
}
