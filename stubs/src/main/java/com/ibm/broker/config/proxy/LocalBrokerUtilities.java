// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): facts about brokers on this machine (none here).
package com.ibm.broker.config.proxy;

public final class LocalBrokerUtilities {

	private LocalBrokerUtilities() {
	}

	/** The web administration port of the named local broker; no broker runs here, so none is found. */
	public static String getLocalBrokerWebAdminPort(String brokerName) throws java.io.IOException {
		throw new java.io.IOException("No local broker named " + brokerName); //$NON-NLS-1$
	}
}
