package com.ibm.etools.adm.resources;

/** Where a deployed resource comes from: a local file or a member on a deployment system. */
public interface IADMOrigination {
	/** The system the resource is on; null for a local resource. */
	IADMDeploymentSystem getDeploymentSystem();

	/** The resource (a LocalADMFileResource, an MVSADMMember...). */
	Object getResource();

	/** Sets the resource to deploy (added for the MFS editor's wizards). */
	void setResource(Object resource);
}
