/*
 * Holds where an SAP connection goes as three separate values: the host name, the system number
 * and the client number. toString joins them into the single connection string.
 */
package com.ibm.etools.webtools.eis.sap.connect;

import com.ibm.etools.webtools.eis.connect.IConnectionURI;

/**
 * Where an SAP connection goes: the application server's host, its system number and the client.
 */
public class SAPConnectionURI implements IConnectionURI {

	private String hostName;
	private Integer systemNumber;
	private Integer clientNumber;

	/**
	 * All three fields stay null until set, so toString then gives null/null/null.
	 */
	public SAPConnectionURI() {
	}

	public SAPConnectionURI(String hostName, Integer systemNumber, Integer clientNumber) {
		this.hostName = hostName;
		this.systemNumber = systemNumber;
		this.clientNumber = clientNumber;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public Integer getSystemNumber() {
		return systemNumber;
	}

	public void setSystemNumber(Integer systemNumber) {
		this.systemNumber = systemNumber;
	}

	public Integer getClientNumber() {
		return clientNumber;
	}

	public void setClientNumber(Integer clientNumber) {
		this.clientNumber = clientNumber;
	}

	/** host/systemNumber/clientNumber */
	public String toString() {
		// The Integer values print in decimal, so new SAPConnectionURI("sap01", 0, 800) gives
		// sap01/0/800; a null part prints as null.
		return hostName + "/" + systemNumber + "/" + clientNumber; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
