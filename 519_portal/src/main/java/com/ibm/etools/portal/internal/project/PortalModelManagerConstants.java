package com.ibm.etools.portal.internal.project;

/**
 * 
 * Constants for the portal model
 *
 */
public interface PortalModelManagerConstants {
	/**
	 * The topology name
	 */
	public static final String TOPOLOGY_NAME = "ibm-portal-topology.xml";//$NON-NLS-1$

	/**
	 * The location of the meta data
	 */
	public static final String MODEL_LOCATION = "PortalConfiguration";//$NON-NLS-1$

	/**
	 * The topology's path
	 */
	public static final String TOPOLOGY_PATH = MODEL_LOCATION + "/" + TOPOLOGY_NAME;//$NON-NLS-1$

	/**
	 * The name of the config request file
	 */
	public static final String CONFIGREQUESTFILE = "serverConfig.xml";//$NON-NLS-1$

	/**
	 * The location of the xmlaccess folder
	 */
	public static final String XMLACCESSFOLDER = "xmlaccess";//$NON-NLS-1$

	/**
	 * The location of the deploy information.
	 */
	public static final String DEPLOY_INFO_LOCATION = "deploy"; //$NON-NLS-1$
	
	/**
	 * The web.xml file name.
	 */
	public static final String WEBXML = "web.xml"; //$NON-NLS-1$
	/**
	 * The WebExt file name.
	 */
	public static final String WEBEXT = "ibm-web-ext.xmi"; //$NON-NLS-1$
	
	/**
	 * Names of the temporary WEB-INF and META-INF folders.
	 */
	public static final String TEMP_WEB_INF_DIR = "tempWebInf"; //$NON-NLS-1$
	public static final String TEMP_META_INF_DIR = "tempMetaInf"; //$NON-NLS-1$	
}
