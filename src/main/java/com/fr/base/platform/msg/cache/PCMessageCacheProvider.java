/*
 * Contract for a per-user message cache with store, clear, fetch and mark-toasted operations, each
 * of which may fail with a checked exception.
 */
package com.fr.base.platform.msg.cache;

import com.fr.base.platform.msg.Message;

public interface PCMessageCacheProvider {

    boolean cache(String username, Message m) throws Exception;

    boolean removeCache(String username) throws Exception;

    Message[] getMessages(String username) throws Exception;

    boolean updateToasted(String username) throws Exception;
}
