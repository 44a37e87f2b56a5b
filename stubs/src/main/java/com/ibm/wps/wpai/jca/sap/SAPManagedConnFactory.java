// Stand-in for the portal server's SAP J2C connector com.ibm.wps.wpai.jca.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.jca.sap;

import javax.resource.ResourceException;

/** Managed connection factory of the SAP connector: holds the SAP system's address and logon language. */
public class SAPManagedConnFactory {
	private String hostName;
	private String systemNumber;
	private String clientNumber;
	private String language;

	public String getHostName() { return hostName; }
	public void setHostName(String hostName) { this.hostName = hostName; }
	public String getSystemNumber() { return systemNumber; }
	public void setSystemNumber(String systemNumber) { this.systemNumber = systemNumber; }
	public String getClientNumber() { return clientNumber; }
	public void setClientNumber(String clientNumber) { this.clientNumber = clientNumber; }
	public String getLanguage() { return language; }
	public void setLanguage(String language) { this.language = language; }

	/** A connection factory for this SAP system; a host name and system number must have been set. */
	public Object createConnectionFactory() throws ResourceException {
		if (hostName == null || hostName.length() == 0)
			throw new ResourceException("SAP host name is not set");
		if (systemNumber == null || systemNumber.length() == 0)
			throw new ResourceException("SAP system number is not set");
		return new SAPConnFactory(this);
	}
}
