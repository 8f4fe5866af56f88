/*
 * Message subtype for system messages that adds no fields or behavior of its own.
 */
package com.fr.fs.msg;

import com.fr.base.platform.msg.Message;

public class SystemMessage extends Message {

    public SystemMessage(long userId, String username, String text, String url, String title, long type, long creator, String groupId) {
        super(userId, username, text, url, title, type, creator, groupId);
    }
}
