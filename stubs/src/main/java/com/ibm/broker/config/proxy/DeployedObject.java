// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): an object deployed to an execution group.
package com.ibm.broker.config.proxy;

public class DeployedObject {

	public CompletionCodeType getCompletionCode() {
		return CompletionCodeType.unknown;
	}

	private final java.util.Properties keywords = new java.util.Properties();

	public String getName() throws ConfigManagerProxyPropertyNotInitializedException {
		throw new ConfigManagerProxyPropertyNotInitializedException();
	}

	public String getFileExtension() {
		return ""; //$NON-NLS-1$
	}

	public java.util.Date getDeployTime() {
		return null;
	}

	public java.util.Date getModifyTime() {
		return null;
	}

	public String[] getKeywords() throws ConfigManagerProxyPropertyNotInitializedException {
		return keywords.keySet().toArray(new String[0]);
	}

	public String getKeywordValue(String keyword) throws ConfigManagerProxyPropertyNotInitializedException {
		return keywords.getProperty(keyword);
	}

	/** Whether the object runs on the broker; no broker is reachable here. */
	public boolean isRunning() throws ConfigManagerProxyPropertyNotInitializedException {
		throw new ConfigManagerProxyPropertyNotInitializedException();
	}

	/** Name of the BAR file the object was deployed from; not known without a broker. */
	public String getBARFileName() throws ConfigManagerProxyPropertyNotInitializedException {
		throw new ConfigManagerProxyPropertyNotInitializedException();
	}
}
