/*
 * WebSocket server endpoint at /websocket/{channel} that groups open sessions by channel name in a
 * static map and broadcasts text to every session of a channel. The container's open and close
 * callbacks maintain the map, and sendMessage, reached through the singleton, sends to each
 * session asynchronously.
 */
package com.fr.base.websocket;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.websocket.OnClose;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.PathParam;
import javax.websocket.server.ServerEndpoint;

@ServerEndpoint("/websocket/{channel}")
public class FSWebSocketManager {

    private static final FSWebSocketManager INSTANCE = new FSWebSocketManager();

    /**
     * Static, so the endpoint instances the container creates and the singleton share one
     * registry.
     */
    private static final Map<String, Set<Session>> SESSIONS = new ConcurrentHashMap<String, Set<Session>>();

    public static FSWebSocketManager getInstance() {
        return INSTANCE;
    }

    @OnOpen
    public void onOpen(Session session, @PathParam("channel") String channel) {
        // Creates the channel's set on first open; the set is concurrent so broadcasts can iterate
        // while sessions join.
        SESSIONS.computeIfAbsent(channel, k -> ConcurrentHashMap.<Session>newKeySet()).add(session);
    }

    @OnClose
    public void onClose(Session session, @PathParam("channel") String channel) {
        SESSIONS.get(channel).remove(session);
    }

    public void sendMessage(String text, String channel) {
        // A channel with no sessions sends nothing.
        for (Session session : SESSIONS.getOrDefault(channel, Collections.<Session>emptySet())) {
            session.getAsyncRemote().sendText(text);
        }
    }
}
