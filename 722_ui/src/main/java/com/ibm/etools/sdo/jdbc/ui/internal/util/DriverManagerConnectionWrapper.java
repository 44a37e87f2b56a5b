/*
 * Adapts a DriverManagerConnection to RuntimeConnectionWrapper by forwarding reads and writes of
 * the driver class name, URL, user id and password straight to the wrapped connection. Unlike the
 * datasource wrapper, this one stores the URL as given instead of building it from parts, and its
 * setters change the shared connection object.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DriverManagerConnection;

public class DriverManagerConnectionWrapper extends RuntimeConnectionWrapper {
	/**
	 * Holds the same instance passed to the superclass, kept with its concrete type for the
	 * forwarding accessors.
	 */
	private DriverManagerConnection fDriverManagerConnection;

	public DriverManagerConnectionWrapper(
			DriverManagerConnection runtimeConnection) {
		super(runtimeConnection);
		fDriverManagerConnection = runtimeConnection;
	}
	
    public String getClassName() {
        return fDriverManagerConnection.getClassName();
    }
    public void setClassName(String value) {
        fDriverManagerConnection.setClassName(value);
    }
    public String getPassword() {
        return fDriverManagerConnection.getPassword();
    }
    public void setPassword(String value) {
        fDriverManagerConnection.setPassword(value);
    }
    public String getUrl() {
        return fDriverManagerConnection.getUrl();
    }
    public void setUrl(String value) {
        fDriverManagerConnection.setUrl(value);
    }
    public String getUserid() {
        return fDriverManagerConnection.getUserid();
    }
    public void setUserid(String value) {
        fDriverManagerConnection.setUserid(value);
    }
}
