package com.ibm.etools.webtools.eis.siebel.connect;

import com.ibm.etools.webtools.eis.connect.IConnectionURI;

/**
 * Where a Siebel connection goes: the gateway server, the enterprise, the object manager and,
 * optionally, the Siebel server.
 */
public class SiebelConnectionURI implements IConnectionURI {

	private String gatewayServer;
	private String enterpriseName;
	private String objectManager;
	private String siebelServer;

	public String getGatewayServer() {
		return gatewayServer;
	}

	public void setGatewayServer(String gatewayServer) {
		this.gatewayServer = gatewayServer;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getObjectManager() {
		return objectManager;
	}

	public void setObjectManager(String objectManager) {
		this.objectManager = objectManager;
	}

	public String getSiebelServer() {
		return siebelServer;
	}

	public void setSiebelServer(String siebelServer) {
		this.siebelServer = siebelServer;
	}

	/** The connect string siebel://gateway/enterprise/objectManager[/siebelServer]. */
	public String toString() {
		StringBuffer s = new StringBuffer("siebel://"); //$NON-NLS-1$
		s.append(gatewayServer).append('/').append(enterpriseName).append('/').append(objectManager);
		if (siebelServer != null && siebelServer.length() > 0)
			s.append('/').append(siebelServer);
		return s.toString();
	}
}
