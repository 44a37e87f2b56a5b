/*
 * Reads strings from a resource bundle named after this class's fully qualified name, loaded once
 * when the class initializes. A missing key yields the key wrapped in exclamation marks, such as
 * "!title!", instead of throwing. The formatted variants fill placeholders with MessageFormat.
 */
package com.ibm.etools.mft.navigator.workingsets;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

class WorkingSetMessages 
{

	private static final String RESOURCE_BUNDLE= WorkingSetMessages.class.getName();

	/**
	 * If the bundle cannot be found, getBundle throws while the class initializes, so no method of
	 * this class can then be used.
	 */
	private static ResourceBundle fgResourceBundle= ResourceBundle.getBundle(RESOURCE_BUNDLE);

	private WorkingSetMessages() 
    {
		// Prevent instantiation of class
	}

	public static String getString(String key)
    {
		try
        {
			return fgResourceBundle.getString(key);
		}
        catch (MissingResourceException e) 
        {
			return "!" + key + "!";//$NON-NLS-2$//$NON-NLS-1$
		}
	}

	public static String getFormattedString(String key, Object arg) 
    {
		String format= null;
		try 
        {
			format= fgResourceBundle.getString(key);
		} 
        catch (MissingResourceException e) 
        {
			return "!" + key + "!";//$NON-NLS-2$//$NON-NLS-1$
		}
		if (arg == null)
        {
			// A null single argument is replaced by an empty string before formatting, so "{0}"
			// formats as empty text.
			arg= ""; //$NON-NLS-1$
		}
		return MessageFormat.format(format, arg);
	}
	
	public static String getFormattedString(String key, Object[] args) 
    {
		String format= null;
		try 
        {
			format= fgResourceBundle.getString(key);
		} 
        catch (MissingResourceException e) 
        {
			return "!" + key + "!";//$NON-NLS-2$//$NON-NLS-1$
		}
		// The argument array is passed to MessageFormat unchanged.
		return MessageFormat.format(format, args);
	}	
}
