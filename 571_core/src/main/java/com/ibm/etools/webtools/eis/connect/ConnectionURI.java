package com.ibm.etools.webtools.eis.connect;

/**
 * A connection URI given as one connection string.
 */
public class ConnectionURI implements IConnectionURI {

	private final String connectionString;

	public ConnectionURI(String connectionString) {
		this.connectionString = connectionString;
	}

	public String toString() {
		return connectionString;
	}
}
