/*
 * Holds the archive entry names of the WebLogic EJB descriptors and the DOCTYPE public and system
 * identifiers for the 6.1 and 7.0 weblogic-ejb-jar formats.
 */
package com.ibm.etools.weblogic.ejb.archive;

/**
 * Contains constants used internally by the exporter.
 */
public interface IWeblogicEjbJarConstants {

    // Deployment descriptors
    public static final String WLS_EJBJAR_DD_URI = "META-INF/weblogic-ejb-jar.xml";
    public static final String WLS_CMPRDBMSJAR_DD_URI = "META-INF/weblogic-cmp-rdbms-jar.xml";

	// DOCTYPE public and system IDs
	public static final String DOCTYPE_EJBJAR_XML_61_PUBLICID = "-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN";
	public static final String DOCTYPE_EJBJAR_XML_61_SYSTEMID = "http://www.bea.com/servers/wls600/dtd/weblogic-ejb-jar.dtd";
	/**
	 * Public and system identifiers are paired per version and belong together in one DOCTYPE
	 * declaration.
	 */
	public static final String DOCTYPE_EJBJAR_XML_70_PUBLICID = "-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN";
	public static final String DOCTYPE_EJBJAR_XML_70_SYSTEMID = "http://www.bea.com/servers/wls700/dtd/weblogic-ejb-jar.dtd";
    

}
