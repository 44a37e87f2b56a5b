/*
 * Supplies translated message text from the messages resource bundle. The static block has NLS
 * fill each public static String field with the bundle value whose key equals the field name.
 * getString reads the same bundle directly by key and returns the key wrapped in '!' when it is
 * absent, so "Foo" gives "!Foo!".
 */
package com.ibm.etools.mft.pattern.support.tools;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.support.tools.messages"; //$NON-NLS-1$
	/**
	 * Loaded during class initialization; a missing bundle makes the class fail to initialize.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	public static String FoundParameter;
	public static String NoParameterFound;
	public static String FinishedReplacing;
	public static String ExceptionRefreshingWorkspace;
	public static String ExceptionReadingPatternFile;
	public static String NoFileSelectedAction;
	public static String PatternDoesNotHaveProject;
	public static String MergingFile;
	public static String WritingOutput;
	public static String NoPluginFoundOutputFile;
	public static String FileException;
	public static String NoPatternFoundOutputFile;

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
