package com.ibm.etools.server.j2ee;

import com.ibm.etools.server.core.model.IDeployable;

/**
 * A J2EE module (web, EJB, client, connector) of an enterprise application.
 */
public interface IJ2EEModule extends IDeployable {
	/** The J2EE level of the module, e.g. "1.2" or "1.3". */
	public String getJ2EESpecificationVersion();
}
