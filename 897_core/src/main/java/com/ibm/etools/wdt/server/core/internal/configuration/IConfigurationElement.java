package com.ibm.etools.wdt.server.core.internal.configuration;

import org.eclipse.core.runtime.IPath;

/**
 * An element in the WebSphere Application Server configuration.
 */
public interface IConfigurationElement {

	/**
	 * @return Returns the name of this configuration file.
	 */
	public String getName();

	/**
	 * @return Returns the resource path of this configuration file.
	 */
	public IPath getPath();
}
