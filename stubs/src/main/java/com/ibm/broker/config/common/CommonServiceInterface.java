// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.common, the maker's
// administration library): a service (its interface and bindings) held in a broker's service repository.
package com.ibm.broker.config.common;

public interface CommonServiceInterface {

	/** The name the service is stored under in the broker's repository. */
	String getServiceName();
}
