package com.ibm.etools.weblogic.ear.descriptor;

/**
 * A collection of in-line constants that maps all of the constructs within a
 * weblogic-application.xml file
 */
public interface IWeblogicApplicationConstants
{
	/**
	 * Only the 7.0 public id and DTD are filled in; the 6.1 pair is empty, so any doctype built
	 * from it carries empty identifiers.
	 */
	String FILE_NAME					= "weblogic-application.xml"; //$NON-NLS-1$
	String WEBLOGIC_APP_61_PUBLIC		= ""; //$NON-NLS-1$
	String WEBLOGIC_APP_61_DTD			= ""; //$NON-NLS-1$
	String WEBLOGIC_APP_70_PUBLIC		= "-//BEA Systems, Inc.//DTD WebLogic Application 7.0.0//EN"; //$NON-NLS-1$
	String WEBLOGIC_APP_70_DTD			= "http://www.bea.com/servers/wls700/dtd/weblogic-application_1_0.dtd"; //$NON-NLS-1$
	String WEBLOGIC_APPLICATION			= "weblogic-application"; //$NON-NLS-1$
}
