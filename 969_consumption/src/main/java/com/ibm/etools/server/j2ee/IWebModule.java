package com.ibm.etools.server.j2ee;

/**
 * A web module (WAR) deployed under its context root.
 */
public interface IWebModule extends IJ2EEModule {
	public String getContextRoot();
}
