package com.ibm.etools.websphere.tools.servers;

/**
 * Marker interface with no methods.
 */
public interface DetailsObject {
    public static final String copyright = "(c) Copyright IBM Corporation 2001.";
}
