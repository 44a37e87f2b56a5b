package com.ibm.etools.sdo.jdbc.ui.provisional.connections;

/**
 * A development connection to a database model imported into the workspace (its XMI file).
 */
public interface RscImportedDatabase extends DevelopmentConnection {
    String getXmiLocation();
    void setXmiLocation(String value);
}
