/*
 * Singleton store of messages keyed by sequential ids and kept in id order. Saving assigns the
 * next id, stores the message and also passes it to the PC message cache under its username;
 * lookups, deletes and the cleanup of read messages act on this store only.
 */
package com.fr.fs.msg;

import com.fr.base.platform.msg.Message;
import com.fr.base.platform.msg.cache.PCMessageCacheImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

public class SystemMessageDeal {

    private static final SystemMessageDeal INSTANCE = new SystemMessageDeal();

    /**
     * Starts at 0, so the first saved message gets id 1.
     */
    private final AtomicLong lastID = new AtomicLong();

    /**
     * The skip-list map keeps values in ascending id order, so findByUsername lists the oldest
     * messages first.
     */
    private final Map<Long, Message> messages = new ConcurrentSkipListMap<Long, Message>();

    public static SystemMessageDeal getInstance() {
        return INSTANCE;
    }

    public void save(Message msg) throws Exception {
        // The id must be set before the put because it is the map key.
        msg.setId(lastID.incrementAndGet());
        messages.put(msg.getId(), msg);
        PCMessageCacheImpl.getInstance().cache(msg.getUsername(), msg);
    }

    public Message findById(long id) {
        return messages.get(id);
    }

    public List<Message> findByUsername(String username) {
        List<Message> result = new ArrayList<Message>();
        for (Message msg : messages.values()) {
            if (msg.getUsername().equals(username)) {
                result.add(msg);
            }
        }
        return result;
    }

    public boolean deleteById(long id) {
        return messages.remove(id) != null;
    }

    public void deleteReaded(String username) {
        // Removes only that user's messages that are already marked read.
        messages.values().removeIf(msg -> msg.getUsername().equals(username) && msg.isReaded());
    }
}
