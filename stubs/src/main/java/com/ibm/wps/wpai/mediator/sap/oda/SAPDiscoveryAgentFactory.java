// Stand-in for the portal server's SAP mediator discovery API com.ibm.wps.wpai.mediator.sap.oda (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap.oda;

import com.ibm.wps.mediator.ConnectionException;

/**
 * Creates discovery agents logged on to an SAP system. The real agents talk to SAP through the SAP
 * Java Connector (sapjco), which is neither served nor part of this stand-in: after checking the
 * logon data, creating an agent fails as it does when the connector is not installed.
 */
public class SAPDiscoveryAgentFactory {
	public static final SAPDiscoveryAgentFactory INSTANCE = new SAPDiscoveryAgentFactory();

	public SAPDiscoveryAgent createDiscoveryAgent(String hostName, String systemNumber, String clientNumber,
			String language, String traceLevel, String user, String password) throws ConnectionException {
		if (hostName == null || hostName.length() == 0)
			throw new ConnectionException("SAP host name is not set");
		if (systemNumber == null || systemNumber.length() == 0)
			throw new ConnectionException("SAP system number is not set");
		if (user == null || user.length() == 0)
			throw new ConnectionException("SAP user id is not set");
		throw new ConnectionException("Cannot log on to SAP system " + hostName + "/" + systemNumber
				+ ": the SAP Java Connector (sapjco) is not available");
	}
}
