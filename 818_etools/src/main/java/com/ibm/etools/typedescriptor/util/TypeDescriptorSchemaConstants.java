/*
 * Holds string constants for the type descriptor schema: a default namespace, its prefix and an
 * app-info source URI, each public static final.
 */
package com.ibm.etools.typedescriptor.util;

public class TypeDescriptorSchemaConstants {

	private static final String copyright = "Licensed Material - Property of Examplesoft  5724-I66 Copyright Examplesoft 2005 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Examplesoft.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * This value and DEFAULT_NAMESPACE hold the same string, but changing one does not change the
	 * other.
	 */
	public static final String DEFAULT_APP_INFO_SOURCE_URI = "http://www.ibm.com/cam/2005/typedescriptor"; //$NON-NLS-1$
	public static final String DEFAULT_NAMESPACE = "http://www.ibm.com/cam/2005/typedescriptor"; //$NON-NLS-1$
	public static final String DEFAULT_NAMESPACE_PREFIX = "td"; //$NON-NLS-1$

}
