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

	/** The queue manager of the named local broker; no broker runs here, so none is found. */
	public static String getLocalBrokerQueueManagerName(String brokerName) throws java.io.IOException {
		throw new java.io.IOException("No local broker named " + brokerName); //$NON-NLS-1$
	}

	/** Process id of the named local broker; 0 when it is not running (none runs here). */
	public static int getLocalBrokerPID(String brokerName) throws java.io.IOException {
		return 0;
	}

	/** Names of the local brokers of the given product versions (none are installed here). */
	public static String[] getLocalBrokerNames(int minVersion, int maxVersion) throws java.io.IOException {
		return new String[0];
	}

	/** Installed broker runtimes, version to install path; none here: the runtime is not installed. */
	public static java.util.HashMap<String, String> getLocalBrokerInstallLocations() throws java.io.IOException {
		throw new java.io.FileNotFoundException("mqsiprofile"); //$NON-NLS-1$
	}
}
