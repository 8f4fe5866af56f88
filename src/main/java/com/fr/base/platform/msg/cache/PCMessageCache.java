/*
 * Keeps a per-user list of messages in a static concurrent map and lets callers append, drop a
 * user's whole list, snapshot it as an array or mark every cached message toasted. Each list is
 * copy-on-write, so snapshots and iteration stay consistent while other threads add messages.
 */
package com.fr.base.platform.msg.cache;

import com.fr.base.platform.msg.Message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PCMessageCache {

    private static final Map<String, List<Message>> MESSAGES = new ConcurrentHashMap<String, List<Message>>();

    public static boolean cache(String username, Message m) {
        // Creates the user's list on first use; add on a copy-on-write list always returns true.
        return MESSAGES.computeIfAbsent(username, k -> new CopyOnWriteArrayList<Message>()).add(m);
    }

    public static boolean removeCache(String username) {
        return MESSAGES.remove(username) != null;
    }

    public static Message[] getAllMessages(String username) {
        List<Message> messages = MESSAGES.get(username);
        // An unknown user yields an empty array rather than null.
        return messages == null ? new Message[0] : messages.toArray(new Message[0]);
    }

    public static boolean updateToasted(String username) {
        Message[] messages = getAllMessages(username);
        for (Message m : messages) {
            m.setToasted(true);
        }
        // Returns true only if the user had at least one cached message.
        return messages.length > 0;
    }
}
