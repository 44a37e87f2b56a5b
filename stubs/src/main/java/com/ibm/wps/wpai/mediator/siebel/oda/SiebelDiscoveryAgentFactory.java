// Stand-in for the portal server's Siebel mediator discovery API com.ibm.wps.wpai.mediator.siebel.oda (the maker's, not served): just what the Siebel portlet tools call.
package com.ibm.wps.wpai.mediator.siebel.oda;

import com.ibm.wps.mediator.ConnectionException;

/**
 * Creates discovery agents signed on to a Siebel enterprise. The real agents talk to Siebel through
 * the Siebel Java Data Bean libraries (Siebel.jar, SiebelJI_*.jar in the libraries folder), which
 * are neither served nor part of this stand-in: after checking the sign-on data, creating an agent
 * fails as it does when those libraries cannot be loaded.
 */
public class SiebelDiscoveryAgentFactory {
	public static final SiebelDiscoveryAgentFactory INSTANCE = new SiebelDiscoveryAgentFactory();

	public SiebelDiscoveryAgent createDiscoveryAgent(String connectString, String user, String password,
			String language, String librariesFolder, String traceLevel) throws ConnectionException {
		if (connectString == null || connectString.length() == 0)
			throw new ConnectionException("Siebel connect string is not set");
		if (user == null || user.length() == 0)
			throw new ConnectionException("Siebel user id is not set");
		if (librariesFolder == null || librariesFolder.length() == 0)
			throw new ConnectionException("Siebel libraries folder is not set");
		throw new ConnectionException("Cannot sign on to Siebel at " + connectString
				+ ": the Siebel Java Data Bean libraries in " + librariesFolder + " are not available");
	}
}
