package com.ibm.etools.adm.resources;

/** The origination of a deployment: a local resource, or a resource on a deployment system. */
public class ADMOrigination implements IADMOrigination {
	private final IADMDeploymentSystem system;
	private Object resource;

	/** An origination whose resource is set afterwards (setResource). */
	public ADMOrigination() {
		this(null, null);
	}

	public ADMOrigination(Object localResource) {
		this(null, localResource);
	}

	public ADMOrigination(IADMDeploymentSystem system, Object resource) {
		this.system = system;
		this.resource = resource;
	}

	public IADMDeploymentSystem getDeploymentSystem() {
		return system;
	}

	public void setResource(Object resource) {
		this.resource = resource;
	}

	public Object getResource() {
		return resource;
	}

	public String toString() {
		return (system == null ? "" : system.getName() + ":") + resource; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
