/*
 * Holds localized validation strings that NLS fills at class load from the mavenvalidation bundle,
 * matching each public static field by name.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import org.eclipse.osgi.util.NLS;

public class MavenValidationMessages extends NLS 
{
	private static final String BUNDLE_NAME = "com.ibm.etools.maven.javaee.ui.validation.mavenvalidation";
	
	public static String RUNTIME_NOT_DECLARED_IN_POM;
	
	public static String MAVEN_STANDARD_PROJECT_SETTINGS_NOT_SET;
	
	public static String MAVEN_PROJECT_LOC;
	
	public static String WORKSPACE;
	
	static 
	{
		NLS.initializeMessages(BUNDLE_NAME, MavenValidationMessages.class);
	}
}
