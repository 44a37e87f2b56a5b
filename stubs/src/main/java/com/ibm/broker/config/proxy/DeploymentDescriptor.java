// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): the deployment descriptor (broker.xml) of a BAR file: the overridden property values.
package com.ibm.broker.config.proxy;

import java.util.Properties;

public class DeploymentDescriptor {

	private final Properties overrides = new Properties();

	public String getOverride(String property) {
		return overrides.getProperty(property);
	}

	public void setOverride(String property, String value) {
		if (value == null)
			overrides.remove(property);
		else
			overrides.setProperty(property, value);
	}

	public Properties getOverrides() {
		return overrides;
	}
}
