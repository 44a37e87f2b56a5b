package com.ibm.etools.portlet.eis.deploy.core;

import com.ibm.etools.portlet.eis.deploy.core.j2c.ConnectorInfo;

import org.eclipse.core.runtime.CoreException;

/**
 * Contributed per runtime through the rarFileLoaders extension point.
 */
public interface IRARFileLoader {
	
	/**
	 * Load the given RAR file in the current runtime and extract
	 * information about its resource adapter.
	 */
	ConnectorInfo extractConnectorInfoFromRARFile(String rarFile) throws CoreException;
}
