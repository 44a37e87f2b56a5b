package com.ibm.etools.websphere.tools.model;

/**
 * The configuration of a WebSphere server, as its validators receive it (the server tools' server
 * configuration; validators cast it to the server core's configuration to read its deployables).
 */
public interface IWebSphereServerConfiguration {

	/**
	 * Returns whether global security is enabled, or null when the configuration does not say.
	 */
	default Boolean getIsEnabledSecurity() {
		return null;
	}
}
