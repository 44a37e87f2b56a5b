/*
 * Shared string constants for the browser-framework tag library: its namespace URI, default tag
 * prefix, properties file name, and two model file extensions.
 */
package com.ibm.etools.jsf.client.core.utils;

public interface ODCConstants {

	String ODC_TAGLIB_URI = "http://www.ibm.com/jsf/BrowserFramework"; //$NON-NLS-1$
	String DEFAULT_ODC_TAG_PREFIX = "odc"; //$NON-NLS-1$
	String PROPERTIES_FILE_NAME = "OdysseyBrowserFramework.properties"; //$NON-NLS-1$

	public static final String ECORE_EXT = ".ecore"; //$NON-NLS-1$
	public static final String EMAP_EXT = ".emap"; //$NON-NLS-1$
}
