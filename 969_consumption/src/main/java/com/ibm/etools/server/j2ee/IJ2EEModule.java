package com.ibm.etools.server.j2ee;

import com.ibm.etools.server.core.model.IDeployable;

/**
 * A J2EE module (web, EJB, client, connector) of an enterprise application.
 */
public interface IJ2EEModule extends IDeployable {
}
