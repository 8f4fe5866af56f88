/* Stand-in for the vendor push services: each delivery to a token or client id is a log line. */
package com.fr.fs.push;

import com.fr.base.FRContext;
import com.fr.base.mobile.push.MobilePushMessage;
import com.fr.mobile.push.token.FMobileHuaweiTokenManager;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MobilePushManager {

    private static final MobilePushManager INSTANCE = new MobilePushManager();

    private final Map<String, Set<String>> clientIDs = new ConcurrentHashMap<String, Set<String>>();

    public static MobilePushManager getInstance() {
        return INSTANCE;
    }

    public void bindCID(String username, String cid) {
        clientIDs.computeIfAbsent(username, k -> ConcurrentHashMap.<String>newKeySet()).add(cid);
    }

    public void push(MobilePushMessage message, String[] users) {
        for (String user : users) {
            for (String token : FMobileHuaweiTokenManager.getInstance().getTokens(user)) {
                deliver(message, user, "huawei token " + token);
            }
            for (String cid : clientIDs.getOrDefault(user, ConcurrentHashMap.<String>newKeySet())) {
                deliver(message, user, "client id " + cid);
            }
        }
    }

    private void deliver(MobilePushMessage message, String user, String target) {
        FRContext.getLogger().info("push " + message.getContent() + " to " + user + " by " + target);
    }
}
