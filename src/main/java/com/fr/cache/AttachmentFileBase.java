/*
 * Holds an attachment's raw bytes as given, and getBytes returns that same array reference.
 */
package com.fr.cache;

public class AttachmentFileBase {

    private final byte[] bytes;

    public AttachmentFileBase(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
