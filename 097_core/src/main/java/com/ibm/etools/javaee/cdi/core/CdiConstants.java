package com.ibm.etools.javaee.cdi.core;

public interface CdiConstants {
	
	public static String CDI_DOCTYPE = "beans"; //$NON-NLS-1$   	
	/**
	 * Interface fields are implicitly public static final, so these non-final-looking constants
	 * cannot be reassigned.
	 */
	public static int CDI_TYPE = 8;
	/**
	 * Paths are relative to the module root; META-INF applies to JAR-style modules, WEB-INF to web
	 * modules.
	 */
	public static String BEANS_FILE_URI_META_INF = "META-INF/beans.xml";  	 //$NON-NLS-1$ 	
	public static String BEANS_FILE_URI_WEB_INF = "WEB-INF/beans.xml";  	 //$NON-NLS-1$ 	
	
	/** Schema location for CDI Configuration v1.0. */
	public static final String BEANS_SCHEMA_LOCATION = "http://java.sun.com/xml/ns/javaee/beans_1_0.xsd"; //$NON-NLS-1$

	/** Schema file name for CDI Configuration v1.0. */
	public static final String BEANS_XSD = "beans_1_0.xsd"; //$NON-NLS-1$
	
}
