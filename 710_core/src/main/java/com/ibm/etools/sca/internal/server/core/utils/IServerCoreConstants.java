/*
 * Constants for the SCA server-core code: module type identifiers and version, the contribution
 * descriptor path, project metadata paths, and integer transport codes.
 */
package com.ibm.etools.sca.internal.server.core.utils;

public interface IServerCoreConstants {	
	
	/**
	 * ServerCoreUtil re-exposes this value and the two below under the same names.
	 */
	public static final String MODULE_TYPE_ID = "etools.sca.contribution"; //$NON-NLS-1$
	public static final String DEPENDED_MODULE_TYPE_ID = "etools.sca.depended"; //$NON-NLS-1$
	public static final String MODULE_TYPE_VERSION = "1.1"; //$NON-NLS-1$
	
	public static final String SCA_CONTRIBUTION_XML_LOCATION = "META-INF/sca-contribution.xml"; //$NON-NLS-1$

	
	/**
	 * Both paths are relative, with no leading slash.
	 */
	public static final String PROJECT_METADATA_PATH = ".project"; //$NON-NLS-1$	
	public static final String FACETS_METADATA_PATH = ".settings/org.eclipse.wst.common.project.facet.core.xml";  //$NON-NLS-1$
	
	/**
	 * Transport
	 */
	public static final int HTTP = 0;
	public static final int HTTPS = 1;
	
}
