package com.ibm.etools.webtools.eis.sap.connect;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * A connection to an SAP system; its URI is an SAPConnectionURI and it signs on in one language.
 */
public class SAPConnection extends Connection {

	public static final String EIS_TYPE = "SAP"; //$NON-NLS-1$

	private String language;

	public SAPConnection() {
		setEisType(EIS_TYPE);
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
