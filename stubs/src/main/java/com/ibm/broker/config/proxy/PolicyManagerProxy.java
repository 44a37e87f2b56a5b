// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker is reachable here): a broker's policy manager of one policy type
// (e.g. "WorkloadManagement"), naming the policies it holds.
package com.ibm.broker.config.proxy;

public class PolicyManagerProxy {

	protected PolicyManagerProxy() {
	}

	/** The names of the policies; none is known without a broker. */
	public String[] getPolicyNames() throws ConfigManagerProxyPropertyNotInitializedException {
		throw new ConfigManagerProxyPropertyNotInitializedException();
	}
}
