package com.ibm.etools.webtools.services.api.servicebean;

import org.eclipse.jdt.core.IType;

/**
 * A service invocation bean of a page: the service class whose param bean getter, result bean
 * getter and action method the page invokes.
 */
public class ServiceInvocationBeanData {

	private final IType fServiceClass;

	public ServiceInvocationBeanData(IType serviceClass) {
		fServiceClass = serviceClass;
	}

	/** The service class, or null when it is not known. */
	public IType getServiceClass() {
		return fServiceClass;
	}
}
