package com.fr.stable.xml;

/**
 * Combines XML reading, XML writing and Cloneable in one type.
 */
public interface XMLable extends XMLReadable, XMLWriter, Cloneable {
}
