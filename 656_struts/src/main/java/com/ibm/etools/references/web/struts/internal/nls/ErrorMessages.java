/*
 * Holds the Struts link providers' messages as static fields, which NLS fills when the class
 * loads, setting each field from the bundle key of the same name.
 */
package com.ibm.etools.references.web.struts.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the Struts link providers (errors.properties beside this class).
 */
public class ErrorMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.references.web.struts.internal.nls.errors"; //$NON-NLS-1$
	public static String StrutsConfigFileResolver_0;
	public static String refactoring_can_not_update_wildcard;
	public static String unknownAction;
	public static String unknownForward;
	public static String unknownFormbean;
	static {
		NLS.initializeMessages(BUNDLE_NAME, ErrorMessages.class);
	}

	private ErrorMessages() {
	}
}
