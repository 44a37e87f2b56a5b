// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): facts about brokers on this machine (none here).
package com.ibm.broker.config.proxy;

public final class LocalBrokerUtilities {

	private LocalBrokerUtilities() {
	}

	/** The web administration port of the named local broker; -1 as no broker runs here. */
	public static int getLocalBrokerWebAdminPort(String brokerName) {
		return -1;
	}
}
