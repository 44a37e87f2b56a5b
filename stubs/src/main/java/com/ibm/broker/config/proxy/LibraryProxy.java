// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker is reachable here): a library deployed to an execution group.
package com.ibm.broker.config.proxy;

import java.util.Enumeration;
import java.util.Vector;

public class LibraryProxy extends DeployedObject {

	protected LibraryProxy() {
	}

	/** The objects deployed in the library; none is known without a broker. */
	public Enumeration getDeployedObjects() throws ConfigManagerProxyPropertyNotInitializedException {
		return new Vector().elements();
	}
}
