// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): the outcome of a deployment.
package com.ibm.broker.config.proxy;

public class DeployResult {

	public CompletionCodeType getCompletionCode() {
		return CompletionCodeType.unknown;
	}

	public java.util.Enumeration getLogEntries() {
		return new java.util.Vector().elements();
	}

	/** The broker's responses to the deployment (LogEntry objects). */
	public java.util.Enumeration getDeployResponses() {
		return getLogEntries();
	}
}
