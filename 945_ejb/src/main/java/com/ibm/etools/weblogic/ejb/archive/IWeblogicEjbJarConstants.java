package com.ibm.etools.weblogic.ejb.archive;

/**
 * Descriptor paths and DOCTYPE identifiers used to write WebLogic descriptors into an EJB jar and
 * to detect their version on import.
 */
public interface IWeblogicEjbJarConstants {

	// Descriptor file path
	public static final String WLS_EJBJAR_DD_URI = "META-INF/weblogic-ejb-jar.xml"; //$NON-NLS-1$
	public static final String WLS_CMPRDBMSJAR_DD_URI = 
			 								"META-INF/weblogic-cmp-rdbms-jar.xml"; //$NON-NLS-1$

	// Weblogic6.1 DOCTYPE PUBLIC and SYSTEM identifiers
	public static final String DOCTYPE_EJBJAR_XML_61_PUBLICID = "-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN"; //$NON-NLS-1$
	/**
	 * Import detects the version only when both the PUBLIC and the SYSTEM identifier match the
	 * same pair.
	 */
	public static final String DOCTYPE_EJBJAR_XML_61_SYSTEMID = "http://www.bea.com/servers/wls600/dtd/weblogic-ejb-jar.dtd"; //$NON-NLS-1$

	// Weblogic7.0 DOCTYPE PUBLIC and SYSTEM identifiers
	public static final String DOCTYPE_EJBJAR_XML_70_PUBLICID = "-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN"; //$NON-NLS-1$
	public static final String DOCTYPE_EJBJAR_XML_70_SYSTEMID = "http://www.bea.com/servers/wls700/dtd/weblogic-ejb-jar.dtd"; //$NON-NLS-1$

	// Weblogic8.1 DOCTYPE PUBLIC and SYSTEM identifiers
	public static final String DOCTYPE_EJBJAR_XML_81_PUBLICID = "-//BEA Systems, Inc.//DTD WebLogic 8.1.0 EJB//EN"; //$NON-NLS-1$
	public static final String DOCTYPE_EJBJAR_XML_81_SYSTEMID = "http://www.bea.com/servers/wls810/dtd/weblogic-ejb-jar.dtd"; //$NON-NLS-1$

}
