// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a file a deployed message flow depends on.
package com.ibm.broker.config.proxy;

import java.util.Date;
import java.util.Properties;

public class MessageFlowDependency {

	private final Properties properties;

	public MessageFlowDependency(Properties properties) {
		this.properties = properties;
	}

	public String getName() throws ConfigManagerProxyPropertyNotInitializedException {
		return properties.getProperty("name"); //$NON-NLS-1$
	}

	public String getFullName() throws ConfigManagerProxyPropertyNotInitializedException {
		return properties.getProperty("fullName", getName()); //$NON-NLS-1$
	}

	public String getFileExtension() {
		return properties.getProperty("fileExtension"); //$NON-NLS-1$
	}

	public String getVersion() throws ConfigManagerProxyPropertyNotInitializedException {
		return properties.getProperty("version"); //$NON-NLS-1$
	}

	public Date getDeployTime() {
		return null;
	}

	public Date getModifyTime() {
		return null;
	}

	public String getKeywordValue(String keyword) throws ConfigManagerProxyPropertyNotInitializedException {
		return properties.getProperty(keyword);
	}

	public String[] getKeywords() throws ConfigManagerProxyPropertyNotInitializedException {
		return properties.keySet().toArray(new String[0]);
	}
}
