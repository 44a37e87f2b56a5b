package com.ibm.etools.server.j2ee;

import com.ibm.etools.server.core.model.IDeployable;

/**
 * An enterprise application (EAR) that a server deploys, with its J2EE modules.
 */
public interface IEnterpriseApplication extends IDeployable {

	public IJ2EEModule[] getModules();

	/** The J2EE level of the application, e.g. "1.2" or "1.3". */
	public String getJ2EESpecificationVersion();
}
