package com.ibm.etools.mft.debug.logger;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LoggerBundle {
	
	public static final String copyright = "Licensed Material - Property of Example Company <<PART NUMBER - 5724-D15>> (C) Copyright Example Company 2004, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.".intern(); //$NON-NLS-1$
	
	private static final String BUNDLE_NAME = "logger"; //$NON-NLS-1$

	private static ResourceBundle RESOURCE_BUNDLE;
	
	private static LoggerBundle instance;

	/**
	 * The bundle named "logger" is looked up through the default locale and class loader. If it is
	 * missing, getBundle throws MissingResourceException.
	 */
	private LoggerBundle() {
		RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	} 
		
	/**
	 * The instance is created lazily on first use. There is no synchronization, so concurrent
	 * first calls may each build one.
	 */
	public static LoggerBundle getInstance() {
		if(instance == null){
			instance = new LoggerBundle();
		}
		return instance;
	}
	
	/**
	 * Never returns null. A missing key or bundle yields the key wrapped in '!', for example
	 * "!Logger.trace!". Callers comparing against real values therefore see a non-matching string
	 * rather than null.
	 */
	public static String getString(String key) {
		try {
			getInstance(); 
			
			if ( RESOURCE_BUNDLE != null )
				return RESOURCE_BUNDLE.getString(key) ;
			return   '!' + key + '!';
		} catch (MissingResourceException e) {
			return  '!' + key + '!' ;
		} 
	}
	
	/**
	 * Gets a string from the resource bundle associated with the receiver and combines it with the specified argument. 
	 * @param key The key for the string to get.
	 * @param arg The argument used to format the string. 
	 * @return The formatted string.
	 */
	public static String getString(String key, Object arg){
		return getString(key, new Object[]{arg});
	}
		
	/**
	 * Gets a string from the resource bundle associated with the receiver and combines it with the specified argument. 
	 * @param key The key for the string to get.
	 * @param arg1 The first argument used to format the string.
	 * @param arg2 The second argument used to format the string. 
	 * @return The formatted string.
	 */
	public static String getString(String key, Object arg1, Object arg2){
		return getString(key, new Object[]{arg1, arg2});
	}
	
	/**
	 * Gets a string from the resource bundle associated with the receiver and combines it with the specified arguments. 
	 * @param key The key for the string to get. 
	 * @param args The arguments used to format the string.
	 * @return The formatted string.
	 */
	public static String getString(String key, Object[] args){
		String str = getString(key);
		if ( str == null )
			return null;
		else
			return MessageFormat.format(str, args);
	}
	
	
	public static String getFormattedString(String key , String arg){
			return MessageFormat.format(getString(key), new String[] {arg});
	}
	
	public static String getFormattedString(String key , String[] args){
		return MessageFormat.format(getString(key), args);
	}
}
