/* Stand-in for the cluster: state from -Dcluster.state (LEADER, MEMBER, else NONE), main node from -Dcluster.main. */
package com.fr.file;

public class BaseClusterHelper {

    public static ClusterState getClusterState() {
        String state = System.getProperty("cluster.state");
        return "LEADER".equals(state) || "MEMBER".equals(state) ? ClusterState.valueOf(state) : ClusterState.NONE;
    }

    public static String getMainServiceIP() {
        return System.getProperty("cluster.main");
    }
}
