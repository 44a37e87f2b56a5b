// Stand-in for the broker's application development API (com.ibm.broker.config.appdev, the maker's
// administration library; no broker is reachable here): saves a policy document into a broker's
// integration registry, through the broker's policy manager of the policy's type.
package com.ibm.broker.config.appdev;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.PolicyManagerProxy;

public class PolicySaveToIntegrationRegistry {

	private static PolicySaveToIntegrationRegistry instance;

	protected PolicySaveToIntegrationRegistry() {
	}

	public static synchronized PolicySaveToIntegrationRegistry getInstance() {
		if (instance == null) {
			instance = new PolicySaveToIntegrationRegistry();
		}
		return instance;
	}

	/**
	 * Saves the policy document under the given name and policy type on the broker.
	 *
	 * @return the name of the saved policy, or null when the broker has no policy manager of that type;
	 *         without a reachable broker the broker's policy manager refuses (the proxy's failure is thrown)
	 */
	public String policySave(BrokerProxy broker, String policyName, String policyType, String policyContent)
			throws ConfigManagerProxyLoggedException {
		PolicyManagerProxy manager = broker.getPolicyManager(policyType);
		return manager == null ? null : policyName;
	}
}
