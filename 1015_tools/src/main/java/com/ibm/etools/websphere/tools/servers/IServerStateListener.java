package com.ibm.etools.websphere.tools.servers;

/**
 * This class is the interface corresponding to all the possible server events
 * that could happen during the running of a server.
 */
public interface IServerStateListener {

    public static final String copyright = "(c) Copyright IBM Corporation 2001.";

    /**
     * state is an int code; projAndModName names the project and module the change applies to.
     */
    public void handleServerStateChanged(int state, String projAndModName);

}
