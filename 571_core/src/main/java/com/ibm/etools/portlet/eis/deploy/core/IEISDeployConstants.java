package com.ibm.etools.portlet.eis.deploy.core;

/**
 * Constants used by this plug-in.
 */
public interface IEISDeployConstants {
	
	/**
	 * Runtime identifiers expected in the runtime attribute of contributed controllers and
	 * loaders.
	 */
	public static final String RUNTIME_WAS51 = "was51"; //$NON-NLS-1$
	public static final String RUNTIME_WPS50 = "wps50"; //$NON-NLS-1$
	public static final String RUNTIME_WPS51 = "wps51"; //$NON-NLS-1$
}
