package com.fr.stable.file;

import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLWriter;

/**
 * Readable and writable as XML, and also reports a file name.
 */
public interface XMLFileManagerProvider extends XMLReadable, XMLWriter {

    String fileName();
}
