/*
 * Static in-memory registry that maps attachment ids to attachments.
 */
package com.fr.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AttachmentSource {

    private static final Map<String, Attachment> ATTACHMENTS = new ConcurrentHashMap<String, Attachment>();

    public static void putAttachment(String id, Attachment attachment) {
        ATTACHMENTS.put(id, attachment);
    }

    public static Attachment getAttachment(String id) {
        // A null id returns null directly, because ConcurrentHashMap.get throws on a null key.
        return id == null ? null : ATTACHMENTS.get(id);
    }
}
