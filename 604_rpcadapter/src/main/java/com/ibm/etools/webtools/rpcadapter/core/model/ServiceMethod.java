package com.ibm.etools.webtools.rpcadapter.core.model;

import com.ibm.etools.portlet.rpcadapter.RPCAdapterActivator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaConventions;

/**
 * One method of a Service published by the RPC adapter. The service name is the alias used as
 * the last URL segment and defaults to the Java method name; requests use GET unless set to POST.
 */
public class ServiceMethod {
	private final Service service;
	private final IMethod javaMethod;
	private String serviceName;
	private String description = ""; //$NON-NLS-1$
	private String httpMethod = "GET"; //$NON-NLS-1$

	public ServiceMethod(Service service, IMethod javaMethod) {
		this.service = service;
		this.javaMethod = javaMethod;
		this.serviceName = javaMethod == null ? "" : javaMethod.getElementName(); //$NON-NLS-1$
	}

	public Service getService() {
		return service;
	}

	public IMethod getJavaMethod() {
		return javaMethod;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName == null ? "" : serviceName.trim(); //$NON-NLS-1$
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description == null ? "" : description; //$NON-NLS-1$
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	/**
	 * The service name becomes a URL segment and a JavaScript method name on the client, so it must
	 * be a Java identifier and must not repeat another method's name within the same service.
	 */
	public IStatus validate() {
		IStatus id = JavaConventions.validateIdentifier(serviceName, "1.5", "1.5"); //$NON-NLS-1$ //$NON-NLS-2$
		if (id.getSeverity() == IStatus.ERROR)
			return new Status(IStatus.ERROR, RPCAdapterActivator.PLUGIN_ID, id.getMessage());
		if (service != null) {
			for (ServiceMethod other : service.getMethodList()) {
				if (other != this && serviceName.equals(other.getServiceName()))
					return new Status(IStatus.ERROR, RPCAdapterActivator.PLUGIN_ID,
							"Another method of service " + service.getName() + " is already named " + serviceName); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return RPCAdapterActivator.OK_STATUS;
	}
}
