/*
 * Lazily created singleton that holds mobile settings as a flat map from names to values, so each
 * setting is simply a fixed key. The first getProviderInstance call loads the file through the
 * current Env, which must already be set. readXML adds one entry per Value tag, and writeXML
 * writes every entry back as a Value tag inside an FMobileConfig tag.
 */
package com.fr.mobile;

import com.fr.base.FRContext;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 移动端配置，保存在mobile.xml，报表封面以"cover:"加报表路径为名
 */
public class FMobileConfig implements FMobileConfigProvider {

    private static FMobileConfig providerInstance;

    /**
     * A concurrent map, so settings can change while another thread writes the file;
     * ConcurrentHashMap rejects null keys and values, so the setters must not be given null.
     */
    private final Map<String, String> values = new ConcurrentHashMap<String, String>();

    public static synchronized FMobileConfig getProviderInstance() {
        if (providerInstance == null) {
            providerInstance = new FMobileConfig();
            // A missing mobile.xml leaves the map empty, so every getter returns null.
            FRContext.getCurrentEnv().readResource(providerInstance);
        }
        return providerInstance;
    }

    public String getQrcodeImageID4FS() {
        return values.get("qrcodeImageID");
    }

    public void setQrcodeImageID4FS(String qrcodeImageID) {
        values.put("qrcodeImageID", qrcodeImageID);
    }

    public String getQrcodeServerName() {
        return values.get("serverName");
    }

    public void setQrcodeServerName(String serverName) {
        values.put("serverName", serverName);
    }

    public String getQrcodeServerUrl() {
        return values.get("serverUrl");
    }

    public void setQrcodeServerUrl(String serverUrl) {
        values.put("serverUrl", serverUrl);
    }

    public String getLaunchImageID() {
        return values.get("launchImageID");
    }

    public void setLaunchImageID(String launchImageID) {
        values.put("launchImageID", launchImageID);
    }

    /**
     * For example, entry path a/b.cpt looks up the key cover:a/b.cpt.
     */
    public String getReportCoverID(String entryPath) {
        return values.get("cover:" + entryPath);
    }

    public void setReportCoverID(String entryPath, String attachmentID) {
        values.put("cover:" + entryPath, attachmentID);
    }

    public String fileName() {
        return "mobile.xml";
    }

    public void readXML(XMLableReader reader) {
        if ("Value".equals(reader.getTagName())) {
            // A Value tag without a name or a value stores an empty string in its place.
            values.put(reader.getAttrAsString("name", ""), reader.getAttrAsString("value", ""));
        } else {
            // Any other tag, including the outer FMobileConfig, is passed to reader.readXMLObject
            // with this object.
            reader.readXMLObject(this);
        }
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("FMobileConfig");
        // Entries are written in the map's iteration order, which is unspecified.
        for (Map.Entry<String, String> value : values.entrySet()) {
            writer.startTAG("Value").attr("name", value.getKey()).attr("value", value.getValue()).end();
        }
        writer.end();
    }
}
