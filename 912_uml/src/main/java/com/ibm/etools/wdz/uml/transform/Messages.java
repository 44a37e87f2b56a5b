/*
 * Holds translated message strings: at class load the static block has NLS set each public static
 * String field to the bundle entry whose key matches the field's name.
 */
package com.ibm.etools.wdz.uml.transform;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.wdz.uml.transform.messages";//$NON-NLS-1$

	public static String MainTransform_7;

	public static String MainTransform_8;

	public static String MainTransform_6;
	
	public static String MainTransform_30;
	
	public static String MainTransform_31;
	
	public static String MainTransform_32;
	
	public static String ExceptionMessage;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() { }
}
