// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): an object deployed to an execution group.
package com.ibm.broker.config.proxy;

public class DeployedObject {

	public CompletionCodeType getCompletionCode() {
		return CompletionCodeType.unknown;
	}
}
