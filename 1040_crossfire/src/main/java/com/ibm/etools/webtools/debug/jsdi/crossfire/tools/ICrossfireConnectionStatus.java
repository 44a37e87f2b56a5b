package com.ibm.etools.webtools.debug.jsdi.crossfire.tools;

/**
 * Enumeration representing possible states of Crossfire connection (from a client point of view)
 */
public enum ICrossfireConnectionStatus {

    /**
     * Connected
     */
    STATUS_CONNECTED,

    /**
     * Connecting
     */
    STATUS_CONNECTING,

    /**
     * Disconnected
     */
    STATUS_DISCONNECTED

}
