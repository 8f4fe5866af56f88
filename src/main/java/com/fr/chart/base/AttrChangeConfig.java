/*
 * Holds the settings for automatically switching between charts: an on/off flag, a button or
 * carousel mode, colors for each mode, a label text style, a switch interval in seconds and an
 * arrow flag. Turning the flag off resets every other setting to its default, so the order of
 * setter calls matters. The settings round-trip through XML under a ChangeAttr tag with a nested
 * text style, are compared by equals, and are exported to a front-end JSON object whose interval
 * is in milliseconds.
 */
package com.fr.chart.base;

import com.fr.base.chart.ChangeConfigProvider;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.StableUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.awt.Color;

/**
 * 图表的自动切换图表设置类
 */
public class AttrChangeConfig implements XMLable, ChangeConfigProvider {

    /**
     * The same tag is written by writeXML and matched by readXML, so changing it breaks reading of
     * existing saved XML.
     */
    public static final String XML_TAG = "ChangeAttr";
    /**
     * The interval is in seconds: toJSONObject multiplies it by MS, so the default 5 becomes
     * 5000.0.
     */
    private static final int DEFAULT_TIME = 5;
    private boolean enable = false;
    private AttrChangeType changeType = AttrChangeType.BUTTON;
    private TextAttr styleAttr = new TextAttr();
    private Color buttonColor = new Color(127, 127, 127);
    private Color carouselColor = new Color(127, 127, 127);
    private int timeInterval = DEFAULT_TIME;
    private boolean showArrow = true;
    /**
     * This is the seconds-to-milliseconds factor. As a double, it makes the exported interval a
     * double too.
     */
    private static final double MS = 1000.0;

    public AttrChangeType getChangeType() {
        return changeType;
    }

    public void setChangeType(AttrChangeType changeType) {
        this.changeType = changeType;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Only setEnable(false) has a side effect: it wipes every other field back to its default. Any
     * setter called before it is lost, so callers must set the flag first.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (this.enable) {
            return;
        }
        resetAttr();
    }

    /**
     * These defaults repeat the field initializers. Both places must change together, or a
     * disabled config will differ from a freshly built one.
     */
    private void resetAttr() {
        changeType = AttrChangeType.BUTTON;
        styleAttr = new TextAttr();
        buttonColor = new Color(127, 127, 127);
        carouselColor = new Color(127, 127, 127);
        timeInterval = DEFAULT_TIME;
        showArrow = true;
    }

    public TextAttr getStyleAttr() {
        return styleAttr;
    }

    public void setStyleAttr(TextAttr styleAttr) {
        this.styleAttr = styleAttr;
    }

    public Color getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(Color buttonColor) {
        this.buttonColor = buttonColor;
    }

    public Color getCarouselColor() {
        return carouselColor;
    }

    public void setCarouselColor(Color carouselColor) {
        this.carouselColor = carouselColor;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field shallowly. setEnable is then called first because a false
        // value runs resetAttr, and the setters that follow put the copied values back. Only the
        // style is deep-copied; the two colors are shared, which is harmless because
        // java.awt.Color is immutable.
        AttrChangeConfig clone = (AttrChangeConfig) super.clone();
        clone.setEnable(this.isEnable());
        clone.setCarouselColor(this.getCarouselColor());
        clone.setButtonColor(this.getButtonColor());
        clone.setStyleAttr((TextAttr) this.getStyleAttr().clone());
        clone.setChangeType(this.getChangeType());
        clone.setTimeInterval(this.getTimeInterval());
        clone.setShowArrow(this.isShowArrow());
        return clone;
    }

    /**
     * 读取
     *
     * @param reader xml读取对象
     */
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            if (ComparatorUtils.equals(XML_TAG, reader.getTagName())) {
                // enable is read first for the same reason as in clone: setEnable(false) resets
                // the fields set after it.
                setEnable(reader.getAttrAsBoolean("enable", false));
                // Missing attributes fall back to the same defaults that resetAttr uses. For
                // example, an absent changeType parses "button".
                setChangeType(AttrChangeType.parse(reader.getAttrAsString("changeType", "button")));
                setTimeInterval(reader.getAttrAsInt("timeInterval", DEFAULT_TIME));
                setShowArrow(reader.getAttrAsBoolean("showArrow", true));
                // writeXML stores colors as getRGB integers, and getAttrAsColor reads them back.
                // The fallback is the default grey (127, 127, 127).
                setButtonColor(reader.getAttrAsColor("buttonColor", new Color(127, 127, 127)));
                setCarouselColor(reader.getAttrAsColor("carouselColor", new Color(127, 127, 127)));
                setStyleAttr((TextAttr) reader.readXMLObject(new TextAttr()));
            }
        }
    }

    /**
     * 写入
     *
     * @param writer xml写入对象
     */
    public void writeXML(XMLPrintWriter writer) {
        // The six settings are written as attributes, and the text style is written as a child
        // element inside the same tag before it is closed.
        writer.startTAG(XML_TAG)
                .attr("enable", this.isEnable())
                .attr("changeType", this.getChangeType().getType())
                .attr("timeInterval", this.timeInterval)
                .attr("buttonColor", this.buttonColor.getRGB())
                .attr("carouselColor", this.carouselColor.getRGB())
                .attr("showArrow", this.isShowArrow());
        this.getStyleAttr().writeXML(writer);
        writer.end();
    }

    /**
     * 判断是否相等
     *
     * @param obj 对象
     * @return 相等true
     */
    public boolean equals(Object obj) {
        return (obj instanceof AttrChangeConfig &&
                this.isEnable() == ((AttrChangeConfig) obj).isEnable() &&
                ComparatorUtils.equals(this.getButtonColor(), ((AttrChangeConfig) obj).getButtonColor()) &&
                ComparatorUtils.equals(this.getCarouselColor(), ((AttrChangeConfig) obj).getCarouselColor()) &&
                this.getChangeType() == ((AttrChangeConfig) obj).getChangeType() &&
                this.getTimeInterval() == ((AttrChangeConfig) obj).getTimeInterval() &&
                this.isShowArrow() == ((AttrChangeConfig) obj).isShowArrow() &&
                ComparatorUtils.equals(this.getStyleAttr(), ((AttrChangeConfig) obj).getStyleAttr()));
    }

    @Override
    public JSONObject toJSONObject(Repository repository) throws JSONException {
        JSONObject conf = JSONObject.create();
        String type;
        // The arrow flag takes priority over mode. For example, showArrow=false with CAROUSEL
        // gives type "no_arrow", while the color below is still the carousel color.
        if (!this.isShowArrow()) {
            type = "no_arrow";
        } else if (this.changeType == AttrChangeType.BUTTON) {
            type = "button";
        } else {
            type = "carousel";
        }
        conf.put("type", type);
        // The color follows the mode regardless of the arrow flag. Any AttrChangeType other than
        // BUTTON or CAROUSEL exports an empty color string.
        switch (changeType) {
            case BUTTON:
                conf.put("color", StableUtils.javaColorToCSSColor(buttonColor));
                break;
            case CAROUSEL:
                conf.put("color", StableUtils.javaColorToCSSColor(carouselColor));
                break;
            default:
                conf.put("color", "");
        }

        conf.put("style", ChartBaseUtils.getCSSFontJSON(this.getStyleAttr().getFRFont(), repository));
        // This converts seconds to milliseconds for the front end. For example, a timeInterval of
        // 3 is exported as 3000.0.
        conf.put("interval", this.getTimeInterval() * MS);
        return conf;
    }

    @Override
    public boolean useChangeModel() {
        // The change model is used exactly when the config is enabled; no other field affects
        // this.
        return this.isEnable();
    }
}
