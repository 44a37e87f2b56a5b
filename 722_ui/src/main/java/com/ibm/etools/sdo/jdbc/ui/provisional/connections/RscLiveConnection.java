package com.ibm.etools.sdo.jdbc.ui.provisional.connections;

/**
 * A development connection to a live database, named as in the workbench's connections.
 */
public interface RscLiveConnection extends DevelopmentConnection {
    String getName();
    void setName(String value);
}
