/*
 * Wraps a StAX XMLStreamWriter that writes UTF-8 XML to a stream. startTAG, attr and end return
 * the same writer for chaining, and close ends the document. Every StAX call goes through write,
 * which turns XMLStreamException into an unchecked IllegalStateException.
 */
package com.fr.stable.xml;

import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class XMLPrintWriter {

    private final XMLStreamWriter writer;

    private XMLPrintWriter(XMLStreamWriter writer) {
        this.writer = writer;
    }

    public static XMLPrintWriter create(OutputStream out) throws XMLStreamException {
        return new XMLPrintWriter(XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8"));
    }

    public XMLPrintWriter startTAG(String name) {
        return write(() -> writer.writeStartElement(name));
    }

    public XMLPrintWriter attr(String name, Object value) {
        // StAX accepts an attribute only straight after startTAG, before any child content. The
        // value passes through String.valueOf, so null is written as "null".
        return write(() -> writer.writeAttribute(name, String.valueOf(value)));
    }

    public XMLPrintWriter end() {
        return write(writer::writeEndElement);
    }

    public void close() {
        write(() -> {
            // writeEndDocument closes any elements still open before the writer is closed. Per
            // StAX, closing the XMLStreamWriter leaves the underlying stream open.
            writer.writeEndDocument();
            writer.close();
        });
    }

    private XMLPrintWriter write(Step step) {
        try {
            step.run();
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    private interface Step {
        void run() throws XMLStreamException;
    }
}
