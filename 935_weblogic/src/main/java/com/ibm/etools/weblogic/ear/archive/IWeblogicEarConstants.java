/*
 * Constants for WebLogic 7.0 application descriptors: their entry path inside the archive and the
 * DOCTYPE public and system identifiers.
 */
package com.ibm.etools.weblogic.ear.archive;

public interface IWeblogicEarConstants {
	/**
	 * Path relative to the EAR root.
	 */
	public static final String WLS_APP_DD_URI = "META-INF/weblogic-application.xml"; //$NON-NLS-1$

	public static final String DOCTYPE_APP_XML_70_PUBLICID = "-//BEA Systems, Inc.//DTD WebLogic Application 7.0.0//EN"; //$NON-NLS-1$
	public static final String DOCTYPE_APP_XML_70_SYSTEMID = "http://www.bea.com/servers/wls700/dtd/weblogic-application_1_0.dtd"; //$NON-NLS-1$
}
