/*
 * Checks the PC message cache in two modes. On its own, caching, toast marking and removal act per
 * user. In a cluster, the setup comes from the cluster.state and cluster.main system properties.
 * After each property change the test re-sets the current environment and then expects getInstance
 * to reflect the new state.
 */
package com.fr.base.platform.msg.cache;

import com.fr.TestServer;
import com.fr.base.FRContext;
import com.fr.fs.msg.SystemMessage;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.*;

public class PCMessageCacheTest extends TestServer {

    @Test
    public void cachesToastsAndRemovesPerUser() throws Exception {
        PCMessageCacheProvider cache = PCMessageCacheImpl.getInstance();
        // Nothing is cached for pc yet, so the call returns false.
        assertFalse(cache.updateToasted("pc"));
        cache.cache("pc", new SystemMessage(0, "pc", "text", "", "title", 16L, 1L, "g"));
        assertTrue(cache.updateToasted("pc"));
        assertTrue(cache.getMessages("pc")[0].isToasted());
        assertTrue(cache.removeCache("pc"));
        assertEquals(0, cache.getMessages("pc").length);
    }

    @Test
    public void memberReachesLeaderThroughRPC() throws Exception {
        try {
            System.setProperty("cluster.state", "LEADER");
            FRContext.setCurrentEnv(FRContext.getCurrentEnv());
            PCMessageCacheProvider leader = PCMessageCacheImpl.getInstance();
            System.setProperty("cluster.state", "MEMBER");
            System.setProperty("cluster.main", "localhost:9");
            FRContext.setCurrentEnv(FRContext.getCurrentEnv());
            // A member gets a proxy whose calls land in the leader's cache. A request to a member
            // is answered with a 302 to the main node with the same query.
            assertTrue(Proxy.isProxyClass(PCMessageCacheImpl.getInstance().getClass()));
            PCMessageCacheImpl.getInstance().cache("remote", new SystemMessage(0, "remote", "", "", "", 16L, 1L, "g"));
            assertEquals(1, leader.getMessages("remote").length);
            mobile("fs_main_is_ok");
            assertEquals("http://localhost:9/webroot/ReportServer?op=fs_mobile_main&cmd=fs_main_is_ok", header);
        } finally {
            System.clearProperty("cluster.state");
            FRContext.setCurrentEnv(FRContext.getCurrentEnv());
        }
    }
}
