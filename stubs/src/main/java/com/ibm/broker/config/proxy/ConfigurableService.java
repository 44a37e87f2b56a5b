// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a configurable service of a broker.
package com.ibm.broker.config.proxy;

public class ConfigurableService {

	public CompletionCodeType getCompletionCode() {
		return CompletionCodeType.unknown;
	}
}
