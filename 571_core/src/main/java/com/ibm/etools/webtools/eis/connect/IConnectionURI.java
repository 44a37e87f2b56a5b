package com.ibm.etools.webtools.eis.connect;

/**
 * Where an EIS connection goes; its string form is the connection string shown and deployed.
 */
public interface IConnectionURI {
	public String toString();
}
