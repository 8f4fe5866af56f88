/*
 * Supplies one shared message-cache provider chosen by the node's cluster state. A leader builds a
 * local instance and registers it as an RPC skeleton. A member gets an RPC proxy pointing at the
 * main service IP. Any other state builds a plain local instance. The instance is created lazily
 * in getInstance and cleared by an environment-change listener, so the next call rebuilds it for
 * the new state. Each interface method delegates to the static PCMessageCache; cache first pushes
 * the message to the browser over a websocket.
 */
package com.fr.base.platform.msg.cache;

import com.fr.base.platform.msg.Message;
import com.fr.base.websocket.FSWebSocketManager;
import com.fr.cluster.rpc.RPC;
import com.fr.file.BaseClusterHelper;
import com.fr.general.GeneralContext;
import com.fr.stable.EnvChangedListener;

/**
 * 集群情况时MessageCache.
 */
public class PCMessageCacheImpl implements PCMessageCacheProvider {

    private final static String MESSAGE_CHANNEL = "fsMessage";

    /**
     * Static synchronized methods lock on PCMessageCacheImpl.class, and the listener locks on the
     * same object. Clearing the instance and rebuilding it therefore cannot interleave.
     */
    private static PCMessageCacheProvider messageCacheProvider;

    static {
        GeneralContext.addEnvChangedListener(new EnvChangedListener() {
            public void envChanged() {
                synchronized (PCMessageCacheImpl.class) {
                    messageCacheProvider = null;
                }
            }
        });
    }

    public synchronized static PCMessageCacheProvider getInstance() {
        if (messageCacheProvider == null) {
            initCacheImpl();
        }
        return messageCacheProvider;
    }

    private synchronized static void initCacheImpl() {
        switch (BaseClusterHelper.getClusterState()) {
            case LEADER:
                messageCacheProvider = new PCMessageCacheImpl();
                RPC.registerSkeleton(messageCacheProvider);
                break;
            case MEMBER:
                String address = BaseClusterHelper.getMainServiceIP();
                // On a member node, every call on the returned proxy goes over RPC to the main
                // service address instead of touching this node's PCMessageCache.
                messageCacheProvider = (PCMessageCacheProvider) RPC.getProxy(PCMessageCacheImpl.class, address);
                break;
            default:
                messageCacheProvider = new PCMessageCacheImpl();
                break;
        }
    }



    @Override
    public boolean cache(String username, Message m) throws Exception {
        // 先推消息给前端
        FSWebSocketManager.getInstance().sendMessage(m.createJSONObject().toString(), MESSAGE_CHANNEL + "_username_" + m.getUsername());
        return PCMessageCache.cache(username, m);
    }

    @Override
    public boolean removeCache(String username) throws Exception {
        return PCMessageCache.removeCache(username);
    }

    @Override
    public Message[] getMessages(String username) throws Exception {
        return PCMessageCache.getAllMessages(username);
    }

    @Override
    public boolean updateToasted(String username) throws Exception {
        return PCMessageCache.updateToasted(username);
    }
}
