/*
 * Lazily created singleton for platform settings kept in fsconfig.xml under the current Env's
 * resources folder; at present it holds one flag for mobile device binding. The first
 * getProviderInstance call creates the instance and reads the file, so FRContext must already have
 * an Env set, and readXML and writeXML map the flag to an attribute of an FSConfig tag.
 */
package com.fr.fs;

import com.fr.base.FRContext;
import com.fr.stable.file.XMLFileManagerProvider;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

public class FSConfig implements XMLFileManagerProvider {

    private static FSConfig providerInstance;

    private boolean mobileDeviceBinding;

    public static synchronized FSConfig getProviderInstance() {
        if (providerInstance == null) {
            providerInstance = new FSConfig();
            // A missing file leaves the flag false; the read runs inside the synchronized method,
            // so other callers wait until loading finishes.
            FRContext.getCurrentEnv().readResource(providerInstance);
        }
        return providerInstance;
    }

    public boolean isMobileDeviceBinding() {
        return mobileDeviceBinding;
    }

    public void setMobileDeviceBinding(boolean mobileDeviceBinding) {
        this.mobileDeviceBinding = mobileDeviceBinding;
    }

    public String fileName() {
        return "fsconfig.xml";
    }

    public void readXML(XMLableReader reader) {
        // An absent attribute sets the flag to false.
        mobileDeviceBinding = reader.getAttrAsBoolean("mobileDeviceBinding", false);
    }

    public void writeXML(XMLPrintWriter writer) {
        writer.startTAG("FSConfig").attr("mobileDeviceBinding", mobileDeviceBinding).end();
    }
}
