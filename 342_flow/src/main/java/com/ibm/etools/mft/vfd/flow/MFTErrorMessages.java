/*
 * Looks up localized debugger error texts by numeric code. A code is padded into a fixed key
 * prefix, and one of four suffixes selects the dialog title, message, reason or resolution text.
 * The text comes from a resource bundle that the shared instance loads once, on first use. A key
 * missing from the bundle comes back wrapped in exclamation marks rather than throwing.
 */
package com.ibm.etools.mft.vfd.flow;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MFTErrorMessages {

public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	private static String BASIC_KEY = "IVFD0000";
	
	private static String DIALOG_TITLE = ".DIALOG_TITLE";
	private static String MESSAGE = ".MESSAGE";
	private static String REASON = ".REASON";
	private static String RESOLUTION = ".RESOLUTION";
	
	private static String RESOURCE_BUNDLE = "FlowDebugErrorMessages";
	private static MFTErrorMessages instance;
	
	private ResourceBundle bundle;


/**
 * The class loader searches the plugin's install root, with the plugin's own loader as parent, so
 * bundle files at the plugin root are found for the default locale. If none is found, the failure
 * is logged with code 7 and the bundle field stays null.
 */
public MFTErrorMessages () {
	
	ResourceBundle bundle= null;
	// to find bundle in FlowDebugPlugin plugin 
	URL installURL = FlowDebugPlugin.getDefault().getBundle().getEntry("/");
	ClassLoader cl = FlowDebugPlugin.class.getClassLoader();	          		
	ClassLoader loader = new URLClassLoader(new URL[] {installURL}, cl);		    
	try {
		Locale locale = Locale.getDefault();
		bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale, loader);	       
	} catch (MissingResourceException x) {
		UtilityPlugin.getInstance().getMsgLogger().write(7,x);
	}
	this.bundle = bundle;

}

/**
 * Gets the instance of MFTErrorMessages
 * 
 * @return the single instance of MFTErrorMessages
 */
public static MFTErrorMessages getInstance() {
	// Created lazily on the first lookup; each static getter goes through here.
	if (instance == null) {
		instance = new MFTErrorMessages();
	}
	return instance;
}

private static String getString(String key) {
	try {
		return getInstance().bundle.getString(key);
	} catch (MissingResourceException e) {
		// For example, a missing key IVFD0003.MESSAGE returns !IVFD0003.MESSAGE!.
		return '!' + key + '!';
	}
}

private static String getKey(int errorCode) {
	StringBuffer sb = new StringBuffer(BASIC_KEY);
	String errStr = Integer.toString(errorCode);
	// The code's digits overwrite the prefix's trailing zeros: 3 gives IVFD0003 and 42 gives
	// IVFD0042; a code with more than eight characters makes the start index negative and throws.
	sb.replace(BASIC_KEY.length() - errStr.length(), BASIC_KEY.length(), errStr);
	return sb.substring(0,BASIC_KEY.length());
}

public static final String getDialogTitle(int errorCode) {
	return getString(getKey(errorCode)+DIALOG_TITLE);
}

public static final String getMessage(int errorCode) {
	return getString(getKey(errorCode)+MESSAGE);
}

public static final String getReason(int errorCode) {
	return getString(getKey(errorCode)+REASON);
}

public static final String getResolution(int errorCode) {
	return getString(getKey(errorCode)+RESOLUTION);
}

public static final String getReasonAndResolution(int errorCode) {
	String key = getKey(errorCode);
	// Reason and resolution share one computed key and are joined by a newline.
	return getString(key+REASON)+"\n"+getString(key+RESOLUTION);
}


}
