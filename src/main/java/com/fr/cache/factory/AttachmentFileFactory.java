/*
 * Reads an input stream to its end and wraps all of its bytes in an attachment file.
 */
package com.fr.cache.factory;

import com.fr.cache.AttachmentFileBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AttachmentFileFactory {

    public static AttachmentFileBase createFile(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in chunks of up to 4096 bytes until read returns -1; the stream is not closed
        // here, so the caller still owns it.
        for (int len; (len = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, len);
        }
        return new AttachmentFileBase(out.toByteArray());
    }
}
