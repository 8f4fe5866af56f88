/*
 * Describes what a chart series shows as its data label or tooltip. It holds a label template, a
 * position code, a guide-line flag, a shared-tooltip flag, a background flag, a text style, and
 * value and percent formats. readXML is called once per child node (Attr, TextAttr, Format,
 * PercentFormat), and writeXML emits the same children inside an AttrContents tag. toVanJSONObject
 * builds a formatter-based label config, and toTooltipJSONObject reuses it with fixed tooltip
 * styling. toJSONObject exports the raw fields instead.
 */
package com.fr.chart.base;

import com.fr.base.BaseXMLUtils;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.plugin.chart.ToJSONUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.web.Repository;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.text.Format;
import java.util.regex.Pattern;

/**
 * Chart图表内容属性，标识该图表是否显示内容，格式化等功能
 *
 */
public class AttrContents extends DataSeriesCondition {
    private static final long serialVersionUID = -1909328717512675726L;
    public static final String XML_TAG = "AttrContents";

    public static String RelineSeparation = "\n";
    /**
     * These placeholders are appended to the label template in toVanJSONObject when the template
     * contains ${VALUE}.
     */
    private static final String Y_PARA = "${Y}";
    private static final String X_PARA = "${X}";
    protected static final String SIZE_PARA = "${SIZE}";

    private String seriesLabel = null;     //系列名

    /**
     * Position code 1 is the default. toVanJSONObject exports it as 6, and readXML forces 6
     * whenever the guide line is on.
     */
    private int position = 1;
    private boolean isShowGuidLine = false; // 引导线
    private boolean isShowMutiSeries = false;
    private boolean isWhiteBackground = true;
    /**
     * A null text style means toVanJSONObject sends no style key, and writeXML writes no TextAttr
     * child.
     */
    private TextAttr textAttr = null;           //文字样式
    private Format format = null;
    private Format percentFormat = null;

    public AttrContents() {

    }

    public AttrContents(String labelName) {
        seriesLabel = labelName;//列名／系名
    }

    /*
     * 设置系列名
     */
    public void setSeriesLabel(String label) {
        seriesLabel = label;
    }

    public String getSeriesLabel() {
        return seriesLabel;
    }

    /**
     * 设置位置
     *
     * @param position 位置
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * 设置文字样式
     *
     * @param textAttr 文字样式
     */
    public void setTextAttr(TextAttr textAttr) {
        this.textAttr = textAttr;
    }

    public TextAttr getTextAttr() {
        return this.textAttr;
    }

    /**
     * 设置格式化对象
     *
     * @param format 格式化
     */
    public void setFormat(Format format) {
        this.format = format;
    }

    public Format getFormat() {
        return format;
    }

    /**
     * 设置百分比格式化对象
     * @param percentFormat 百分比格式化
     */
    public void setPercentFormat(Format percentFormat) {
        this.percentFormat = percentFormat;
    }

    /**
     * 获取百分比格式化对象
     * @return 百分比格式化
     */
    public Format getPercentFormat() {
        return percentFormat;
    }

    /**
     * 设置是否显示引导线
     *
     * @param lineShow 是否显示
     */
    public void setShowGuidLine(boolean lineShow) {
        this.isShowGuidLine = lineShow;
    }

    public boolean isShowGuidLine() {
        return isShowGuidLine;
    }

    /**
     * 数系重叠时是否显示多系列
     *
     * @return 返回是否显示
     */
    public boolean isShowMutiSeries() {
        return isShowMutiSeries;
    }

    /**
     * 设置数系重叠时是否显示多系列
     *
     * @param showMutiSeries 是否显示
     */
    public void setShowMutiSeries(boolean showMutiSeries) {
        this.isShowMutiSeries = showMutiSeries;
    }

    /**
     * 当前报表背景是否为白色
     *
     * @return 是否为白色
     */
    public boolean isWhiteBackground() {
        return isWhiteBackground;
    }

    /**
     * 设置当前报表背景是否为白色
     *
     * @param whiteBackground 是否为白色
     */
    public void setWhiteBackground(boolean whiteBackground) {
        this.isWhiteBackground = whiteBackground;
    }

    /**
     * 读取内容
     * @param reader xml阅读类
     */
    public void readXML(XMLableReader reader) {
        if (reader.isChildNode()) {
            String tagName = reader.getTagName();
            if (tagName.equals("Attr")) {
                isShowGuidLine = reader.getAttrAsBoolean("showLine", false);
                seriesLabel = reader.getAttrAsString("seriesLabel", null);
                // Every "%" is stripped from the stored label. For example, "${VALUE}%" is read
                // back as "${VALUE}".
                if (seriesLabel != null && seriesLabel.indexOf("%") != -1) {
                    Pattern pat = Pattern.compile("%");
                    seriesLabel = pat.matcher(seriesLabel).replaceAll("");
                }
                position = reader.getAttrAsInt("position", 1);

                // With the guide line on, the saved position is overridden. A file storing
                // position 3 with showLine=true reads back as 6, and the next writeXML saves 6.
                if (isShowGuidLine) {
                    position = 6;
                }

                isWhiteBackground = reader.getAttrAsBoolean("isWhiteBackground", true);
                isShowMutiSeries = reader.getAttrAsBoolean("isShowMutiSeries", false);

            } else if ("TextAttr".equals(tagName)) {
                setTextAttr((TextAttr) reader.readXMLObject(new TextAttr()));
            } else if ("Format".equals(tagName)) {
                setFormat(BaseXMLUtils.readFormat(reader));
            } else if ("PercentFormat".equals(tagName)) {
                // A percent format is stored as a PercentFormat element wrapping a Format child,
                // matching writeXML. The inner reader therefore looks only for Format, which keeps
                // it apart from the top-level value format.
                reader.readXMLObject(new XMLReadable() {
                    public void readXML(XMLableReader reader) {
                        if (reader.isChildNode()) {
                            String tagName = reader.getTagName();
                            if ("Format".equals(tagName)) {
                                setPercentFormat(BaseXMLUtils.readFormat(reader));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 写出内容
     *
     * @param writer xml写入对象
     */
    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG(XML_TAG);

        writer.startTAG("Attr")
                .attr("showLine", this.isShowGuidLine)
                .attr("position", this.position)
                .attr("isWhiteBackground", this.isWhiteBackground)
                .attr("isShowMutiSeries", this.isShowMutiSeries);
        // A null label writes no attribute, and readXML's default is null, so a null label
        // survives the round trip.
        if (this.seriesLabel != null) {
            writer.attr("seriesLabel", seriesLabel);
        }
        writer.end();
        if (this.textAttr != null) {
            this.textAttr.writeXML(writer);
        }
        if (this.format != null) {
            BaseXMLUtils.writeFormat(writer, this.format);
        }
        if (this.percentFormat != null) {
            writer.startTAG("PercentFormat");
            BaseXMLUtils.writeFormat(writer, this.percentFormat);
            writer.end();
        }

        writer.end();

    }

    /**
     * 判断是否相等
     *
     * @param obj 对象
     * @return 相等true
     */
    public boolean equals(Object obj) {
        //系名只要不是全字相等就不行。
        return obj instanceof AttrContents
                && ((AttrContents) obj).isShowGuidLine == isShowGuidLine
                && this.position == ((AttrContents) obj).position
                && this.isWhiteBackground == ((AttrContents) obj).isWhiteBackground
                && this.isShowMutiSeries == ((AttrContents) obj).isShowMutiSeries
                && ComparatorUtils.equals(((AttrContents) obj).seriesLabel, this.seriesLabel)
                && ComparatorUtils.equals(((AttrContents) obj).format, this.format)
                && ComparatorUtils.equals(((AttrContents) obj).textAttr, this.textAttr)
                && ComparatorUtils.equals(((AttrContents) obj).percentFormat, this.percentFormat);
    }

    /**
     * super.clone copies the primitive flags and references. The value format, percent format and
     * text style are then cloned, so editing them on the copy leaves the original unchanged.
     */
    public Object clone() throws CloneNotSupportedException {
        AttrContents ob = (AttrContents) super.clone();

        if (seriesLabel != null) {
            ob.setSeriesLabel(seriesLabel);
        }

        if (format != null) {
            ob.format = (Format) format.clone();
        }
        if (textAttr != null) {
            ob.textAttr = (TextAttr) textAttr.clone();
        }
        if (percentFormat != null){
            ob.percentFormat = (Format) percentFormat.clone();
        }

        ob.isWhiteBackground = this.isWhiteBackground;

        return ob;
    }

    public JSONObject toVanJSONObject(Repository repository, boolean showSizeAtTooltip)
            throws JSONException {
        JSONObject conf = JSONObject.create();
        JSONObject formatter = JSONObject.create();
        
        // The base pattern is "${Y}${X}". With showSizeAtTooltip it becomes "${Y}${X}${SIZE}".
        String pattern = Y_PARA + X_PARA;
        if (showSizeAtTooltip) {
            pattern += SIZE_PARA;
        }
        String identifier;
        // Only a template containing ${VALUE} gets the pattern appended. For example, "${VALUE}"
        // with size shown becomes "${VALUE}${Y}${X}${SIZE}", while any other label is passed
        // through unchanged.
        if (StringUtils.contains(seriesLabel, "${VALUE}")) {
            identifier = seriesLabel + pattern;
        } else {
            identifier = seriesLabel;
        }
        formatter.put("identifier", identifier);
        // The value, X and Y formatters all come from the single value format; only the percent
        // formatter uses a separate format.
        formatter.put("valueFormat", ToJSONUtils.getFormatFunction(format));
        formatter.put("XFormat", ToJSONUtils.getFormatFunction(format));
        formatter.put("YFormat", ToJSONUtils.getFormatFunction(format));
        formatter.put("percentFormat", ToJSONUtils.getFormatFunction(percentFormat));

        conf.put("formatter", formatter);
        if (this.textAttr != null) {
            conf.put("style", ChartBaseUtils.getCSSFontJSON(textAttr.getFRFont(), repository));
        }

        // Position 1 is sent as 6, and other codes pass through. For example, 1 becomes 6 and 3
        // stays 3, before ChartUtils turns the code into an align string.
        int myPos = position == 1 ? 6 : position;
        conf.put("align", ChartUtils.getPositionString(myPos));
        // A connector line of width 1 is drawn only when the guide line is on and the effective
        // position is 6; otherwise the width is 0.
        conf.put("connectorWidth", isShowGuidLine() && myPos == 6 ? 1 : 0);
        conf.put("enabled", true);
        return conf;
    }

    /**
     * Tooltip
     *
     * @param repo PL代码生成器
     * @param showSizeAtTooltip 是否显示大小
     * @return json
     * @throws JSONException
     */
    public JSONObject toTooltipJSONObject(Repository repo, boolean showSizeAtTooltip)
            throws JSONException {
        // The style from toVanJSONObject is replaced here, so the series text style never reaches
        // the tooltip. Text color is chosen to contrast with the background: black on white, or
        // white on black.
        JSONObject conf = toVanJSONObject(repo, showSizeAtTooltip);
        // 获取默认样式
        JSONObject toolTipTextAttr = JSONObject.create()
                .put("fontSize", "12px")
                .put("fontFamily", "Microsoft YaHei")
                .put("color", this.isWhiteBackground ? "black" : "white");

        conf.put("style", toolTipTextAttr);
        conf.put("backgroundColor", this.isWhiteBackground ? "white" : "black");
        // With shared true, one tooltip covers every series at the hovered point.
        conf.put("shared", this.isShowMutiSeries);
        return conf;
    }

    /**
     * Unlike toVanJSONObject, this exports the stored position without the 1-to-6 mapping. It
     * leaves out the value format, text style and percent format when they are null.
     */
    public JSONObject toJSONObject(Repository repository) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("seriesLabel", seriesLabel)
                .put("isShowGuidLine", isShowGuidLine)
                .put("position", position);
        if (format != null) {
            jsonObject.put("valueFormat", ChartBaseUtils.format2JS(format, repository));
        }
        if (textAttr != null) {
            jsonObject.put("textAttr", textAttr.toJSONObject());
        }

        if (percentFormat != null) {
            jsonObject.put("percentFormat", ChartBaseUtils.format2JS(percentFormat, repository));
        }

        jsonObject.put("isWhiteBackground", isWhiteBackground);
        jsonObject.put("isShowMutiSeries", isShowMutiSeries);

        return jsonObject;
    }

    /**
     * 返回当前条件
     *
     * @return 条件
     */
    public String getConditionType() {
        // The condition type equals the outer XML tag that writeXML emits.
        return XML_TAG;
    }
}
