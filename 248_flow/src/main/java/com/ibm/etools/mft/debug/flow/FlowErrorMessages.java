/*
 * Looks up the texts of numbered flow error messages in a resource bundle. A numeric ID is turned
 * into a fixed-width key, and a suffix picks the dialog title, message, reason or resolution. The
 * bundle is loaded once by a lazily created shared instance.
 */
package com.ibm.etools.mft.debug.flow;

import com.ibm.etools.mft.debug.flow.utils.FlowDebugUtils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;

public class FlowErrorMessages {
	public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	private final static String BASIC_KEY = "IMB0000"; // $NON-NLS-1$
	/**
	 * Every key has this width, so padding an ID to it gives keys of equal length.
	 */
	private final static int CHAR_COUNT = BASIC_KEY.length();
	private static String DIALOG_TITLE = ".DIALOG_TITLE"; // $NON-NLS-1$
	private static String MESSAGE = ".MESSAGE"; // $NON-NLS-1$
	private static String REASON = ".REASON"; // $NON-NLS-1$
	private static String RESOLUTION = ".RESOLUTION"; // $NON-NLS-1$

	private static final String RESOURCE_BUNDLE = "FlowDebugErrorMessages"; // $NON-NLS-1$

	private static FlowErrorMessages instance = null;
	private ResourceBundle bundle;

	public FlowErrorMessages()
	{
		super();
		try
		{
			// If the bundle cannot be found, the failure is logged and the bundle field stays
			// null.
			bundle = ResourceBundle.getBundle( RESOURCE_BUNDLE );
		} catch( MissingResourceException anException )
		{
			FlowDebugUtils.logError(IStatus.OK, "Cannot create FlowErrorMessages bundle", anException );
		}
	}
	
	/**
	 * The instance is created on first use and returned on every later call.
	 */
	public static FlowErrorMessages getInstance()
	{
		if ( instance == null )
		{
			instance = new FlowErrorMessages();
		}
		return instance;
	}
	private static String getString(String key) {
		try {
			return getInstance().bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, so the absent text is visible
			// in place of the message.
			return '!' + key + '!';
		}
	}
	
	/**
	 * The ID's digits overwrite the right end of the basic key. For example, ID 3 gives "IMB0003"
	 * and ID 42 gives "IMB0042".
	 */
	private static String getKey( int anID) 
	{
		StringBuffer key = new StringBuffer(BASIC_KEY);
		String x = Integer.toString(anID);
		key.replace(CHAR_COUNT - x.length(), CHAR_COUNT, x);
		return key.substring(0, CHAR_COUNT);
	}
	
	public final static String getDialogTitle( int anID ) 
	{
		return getString( getKey(anID) + DIALOG_TITLE);
	}
	
	public final static String getMessage( int anID ) 
	{
		return getString( getKey(anID) + MESSAGE );
	}

	public final static String getReason( int anID )
	{
		return getString( getKey(anID) + REASON );
	}
	
	public final static String getResolution( int anID )
	{
		return getString( getKey(anID) + RESOLUTION );
	}	

	public final static String getReasonAndResolution( int anID ) 
	{
		String key = getKey(anID); 
		String sResolution = FlowDebugPlugin.getDefault().getResourceString("ErrorMessage.resolution");
		// Builds the reason, a blank line, the localized resolution label from the plugin's
		// resources, a colon, a newline and then the resolution.
		return getString( key + REASON ) + "\n\n" + sResolution + ":\n " + getString( key + RESOLUTION);
	}

}
