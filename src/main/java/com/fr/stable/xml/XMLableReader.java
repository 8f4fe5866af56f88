/*
 * Reads XML through DOM. create parses a stream and wraps its root element. readXMLObject calls
 * readXML once for each child element, each wrapped in a new reader, so a readable handles one
 * level and calls readXMLObject again to go deeper. The attribute getters return the given default
 * when the attribute is absent.
 */
package com.fr.stable.xml;

import java.awt.Color;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLableReader {

    private final Node node;

    private XMLableReader(Node node) {
        this.node = node;
    }

    public static XMLableReader create(InputStream in) throws Exception {
        return new XMLableReader(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
    }

    /**
     * True for element nodes, which is every node that create or readXMLObject wraps.
     */
    public boolean isChildNode() {
        return node.getNodeType() == Node.ELEMENT_NODE;
    }

    public String getTagName() {
        return node.getNodeName();
    }

    /**
     * The cast requires an element node. hasAttribute tells an absent attribute from an empty one,
     * and only absence returns defaultValue.
     */
    public String getAttrAsString(String name, String defaultValue) {
        Element element = (Element) node;
        return element.hasAttribute(name) ? element.getAttribute(name) : defaultValue;
    }

    /**
     * Parsing is strict: "12" gives 12, but " 12" or "1.5" throw NumberFormatException rather than
     * falling back to the default.
     */
    public int getAttrAsInt(String name, int defaultValue) {
        String value = getAttrAsString(name, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    /**
     * Boolean.parseBoolean accepts "true" in any case; any other present value, including "1",
     * gives false.
     */
    public boolean getAttrAsBoolean(String name, boolean defaultValue) {
        String value = getAttrAsString(name, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /**
     * The value is a signed ARGB integer. For example, -16776961 is 0xFF0000FF, opaque blue, and
     * the true flag keeps its alpha byte.
     */
    public Color getAttrAsColor(String name, Color defaultValue) {
        String value = getAttrAsString(name, null);
        return value == null ? defaultValue : new Color(Integer.parseInt(value), true);
    }

    public XMLReadable readXMLObject(XMLReadable readable) {
        // Text, comment and other non-element children are skipped.
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                readable.readXML(new XMLableReader(child));
            }
        }
        return readable;
    }
}
