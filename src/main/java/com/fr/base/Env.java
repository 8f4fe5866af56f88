/*
 * Holds a root directory and reads or writes XML configuration providers as files under its
 * resources subfolder, each named by the provider's fileName. Writing opens the file, lets the
 * provider print itself, then closes the writer; reading skips absent files and logs failures
 * instead of throwing.
 */
package com.fr.base;

import com.fr.stable.file.XMLFileManagerProvider;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLableReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Env {

    private final String path;

    public Env(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void writeResource(XMLFileManagerProvider provider) throws Exception {
        File file = new File(path, "resources/" + provider.fileName());
        try (OutputStream out = new FileOutputStream(file)) {
            XMLPrintWriter writer = XMLPrintWriter.create(out);
            provider.writeXML(writer);
            // The writer is closed inside the try block, before the output stream itself is
            // closed.
            writer.close();
        }
    }

    public void readResource(XMLFileManagerProvider provider) {
        File file = new File(path, "resources/" + provider.fileName());
        // A missing file leaves the provider's current defaults untouched.
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            provider.readXML(XMLableReader.create(in));
        } catch (Exception e) {
            FRContext.getLogger().error("error in reading " + file, e);
        }
    }
}
