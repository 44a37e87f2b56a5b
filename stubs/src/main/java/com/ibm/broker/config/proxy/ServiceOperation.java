// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker is reachable here): one operation of a deployed service.
package com.ibm.broker.config.proxy;

public class ServiceOperation {

	private final String name;

	public ServiceOperation(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
