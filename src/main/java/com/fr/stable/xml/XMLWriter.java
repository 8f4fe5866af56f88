package com.fr.stable.xml;

/**
 * Serializes an object through an XMLPrintWriter.
 */
public interface XMLWriter {

    void writeXML(XMLPrintWriter writer);
}
