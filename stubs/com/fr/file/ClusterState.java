/* Stand-in for the cluster: the states of a node. */
package com.fr.file;

public enum ClusterState {
    LEADER, MEMBER, NONE
}
