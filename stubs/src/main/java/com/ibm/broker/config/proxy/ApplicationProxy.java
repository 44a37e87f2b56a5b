// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker is reachable here): an application (or service) deployed to an execution group.
package com.ibm.broker.config.proxy;

import java.util.Enumeration;
import java.util.Vector;

public class ApplicationProxy extends DeployedObject {

	protected ApplicationProxy() {
	}

	public Enumeration getServiceOperations() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	public String getServiceURL() throws ConfigManagerProxyPropertyNotInitializedException {
		throw new ConfigManagerProxyPropertyNotInitializedException();
	}

	public String getServiceQueryURL() throws ConfigManagerProxyPropertyNotInitializedException {
		throw new ConfigManagerProxyPropertyNotInitializedException();
	}

	/** The objects deployed in the application; none is known without a broker. */
	public Enumeration getDeployedObjects() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}

	/** Start request; no broker is reachable, so it fails. */
	public void start() throws ConfigManagerProxyLoggedException {
		throw new ConfigManagerProxyLoggedException("No broker is reachable"); //$NON-NLS-1$
	}

	/** Stop request; no broker is reachable, so it fails. */
	public void stop() throws ConfigManagerProxyLoggedException {
		throw new ConfigManagerProxyLoggedException("No broker is reachable"); //$NON-NLS-1$
	}
}
