/*
 * Carries the name, archive path and connection factory list passed to configureResourceAdapter.
 */
package com.ibm.etools.portlet.eis.deploy.core;

import java.util.List;

public class DeployedResourceInfo {
	public String name;
	
	public String archivePath;
	
	public List connectionFactories;
}
