/*
 * Looks up strings from the trigger messages bundle, which is loaded once when the class
 * initializes; an unknown key returns the key wrapped in exclamation marks, for example "!title!".
 */
package com.ibm.etools.portlet.resource.serving.trigger;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages { 
	
	private static final String  BUNDLE_NAME = "com.ibm.etools.portlet.resource.serving.trigger.messages"; //$NON-NLS-1$

	/**
	 * If the bundle cannot be found, getBundle throws while the class initializes, and no lookup
	 * can succeed.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
		
	private Messages() {
	}
	
	public static String getString( String key ) {
		try {
			return RESOURCE_BUNDLE.getString( key );
		} catch (MissingResourceException e) {
			return '!'+key+'!';
		}
	}
}
