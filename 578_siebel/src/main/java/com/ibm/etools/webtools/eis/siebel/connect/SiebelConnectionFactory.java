package com.ibm.etools.webtools.eis.siebel.connect;

/**
 * Makes the Siebel connection model objects (a connection and the URI it goes to).
 */
public class SiebelConnectionFactory {

	public static final SiebelConnectionFactory eINSTANCE = new SiebelConnectionFactory();

	protected SiebelConnectionFactory() {
	}

	public SiebelConnection createSiebelConnection() {
		return new SiebelConnection();
	}

	public SiebelConnectionURI createSiebelConnectionURI() {
		return new SiebelConnectionURI();
	}
}
