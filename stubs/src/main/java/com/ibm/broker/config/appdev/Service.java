// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): a service definition as the broker's service repository holds it, known here by its name
// (the interface and bindings of a real definition are not modelled).
package com.ibm.broker.config.appdev;

import com.ibm.broker.config.common.CommonServiceInterface;

public class Service implements CommonServiceInterface {

	private final String serviceName;

	public Service(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceName() {
		return serviceName;
	}
}
