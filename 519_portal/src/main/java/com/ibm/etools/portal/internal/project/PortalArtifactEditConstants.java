/*
 * Shared names for the portal topology file: the PortalConfiguration folder, the file name, and
 * the relative path given as both a string and an EMF URI.
 */
package com.ibm.etools.portal.internal.project;

import org.eclipse.emf.common.util.URI;

public interface PortalArtifactEditConstants {
	
	public static final String PORTAL_CONFIGURATION = "PortalConfiguration";
	public static final String IBM_PORTAL_TOPOLOGY_URI = "PortalConfiguration/ibm-portal-topology.xml";
	public static final URI 	IBM_PORTAL_TOPOLOGY_URI_OBJ = URI.createURI(IBM_PORTAL_TOPOLOGY_URI); //$NON-NLS-1$
    public static final String IBM_PORTAL_TOPOLOGY_SHORT_NAME = "ibm-portal-topology.xml"; //$NON-NLS-1$


}
