package com.ibm.etools.webtools.eis.sap.connect;

/**
 * Makes the SAP connection model objects (a connection and the URI it goes to).
 */
public class SAPConnectionFactory {

	public static final SAPConnectionFactory eINSTANCE = new SAPConnectionFactory();

	protected SAPConnectionFactory() {
	}

	public SAPConnection createSAPConnection() {
		return new SAPConnection();
	}

	public SAPConnectionURI createSAPConnectionURI() {
		return new SAPConnectionURI();
	}
}
