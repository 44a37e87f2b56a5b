package com.ibm.etools.websphere.tools.v4.model;

import com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration;

/**
 * The configuration of a WebSphere v4 test server, as its validators read it.
 */
public interface IWebSphereV4ServerConfiguration extends IWebSphereServerConfiguration {

	/**
	 * Returns whether the custom service of the given class is enabled in the server.
	 */
	public boolean getIsEnabledCustomService(String className);
}
