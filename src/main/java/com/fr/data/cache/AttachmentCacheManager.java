/*
 * Creates an attachment from raw bytes, takes its id from the marked AttachmentIDCreator object,
 * registers it in AttachmentSource under that id and returns it.
 */
package com.fr.data.cache;

import com.fr.cache.Attachment;
import com.fr.cache.AttachmentFileBase;
import com.fr.cache.AttachmentSource;
import com.fr.stable.AttachmentIDCreator;
import com.fr.stable.bridge.StableFactory;

public class AttachmentCacheManager {

    public static Attachment addAttachment(String type, String name, byte[] bytes, int width, int height) {
        // The id is obtained first because it serves both as the attachment's id and as its
        // registry key.
        String id = StableFactory.getMarkedObject("AttachmentIDCreator", AttachmentIDCreator.class).createID();
        Attachment attachment = new Attachment(id, type, name, new AttachmentFileBase(bytes), width, height);
        AttachmentSource.putAttachment(id, attachment);
        return attachment;
    }
}
