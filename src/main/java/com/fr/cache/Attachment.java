/*
 * Describes a stored attachment: an id, a type, a file name, the wrapper for its byte content and
 * an optional pixel width and height. The four-argument constructor sets width and height to 0,
 * and only the id and the file have getters.
 */
package com.fr.cache;

public class Attachment {

    private final String id;
    private final String type;
    private final String filename;
    private final AttachmentFileBase file;
    private final int width;
    private final int height;

    public Attachment(String id, String type, String filename, AttachmentFileBase file) {
        this(id, type, filename, file, 0, 0);
    }

    public Attachment(String id, String type, String filename, AttachmentFileBase file, int width, int height) {
        this.id = id;
        this.type = type;
        this.filename = filename;
        this.file = file;
        this.width = width;
        this.height = height;
    }

    public String getID() {
        return id;
    }

    public AttachmentFileBase getFile() {
        return file;
    }
}
