package com.ibm.etools.mft.vfd.java;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up dialog title, message, reason and resolution texts from the plugin's resource bundle by
 * error number.
 */
public class VFDJavaErrorMessages 
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	
	/**
	* 
	* Constant used internally to help create message keys
	*/
	  private static String BASIC_KEY = "IVFD0000"; //$NON-NLS-1$

	/**
	 *
	 * Constants used internally to help create message keys
	 */
	  private static String DIALOG_TITLE = ".DIALOG_TITLE";  //$NON-NLS-1$
	  private static String MESSAGE = ".MESSAGE";  //$NON-NLS-1$
	  private static String REASON      = ".REASON";  //$NON-NLS-1$
	  private static String RESOLUTION  = ".RESOLUTION";  //$NON-NLS-1$
	  /**
	   * This string is the name of the ResourceBundle
	   */
	  private static String RESOURCE_BUNDLE = "VFDJavaErrorMessages"; //$NON-NLS-1$

	  /**
	   * Created on first use; the check in getInstance is not synchronized, so concurrent first
	   * calls may each build an instance.
	   */
	  private static VFDJavaErrorMessages instance;

	  private ResourceBundle bundle;

		  public VFDJavaErrorMessages() {
			 URL url = null;
			 URLClassLoader loaderVFDADMC = null;
			 url = VFDJavaDebugPlugin.getDefault().getBundle().getEntry("/");
			 ClassLoader loader = VFDJavaDebugPlugin.class.getClassLoader();
			 // The bundle is loaded through a loader rooted at the plugin install location, so
			 // property files in the plugin directory are found.
			 loaderVFDADMC  = new URLClassLoader(new URL[]{url},loader);
		    try {
		    	Locale locale = Locale.getDefault();
		      bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale, loaderVFDADMC);
		    } catch (MissingResourceException mre) {
		    	// On a missing bundle the error is logged and bundle stays null.
		    	UtilityPlugin.getInstance().getMsgLogger().write(7, mre);
		    }
		  }

		  /**
		   * Create a singleton unique instance of VFDJavaErrorMessages if it
		   * does not already exist.
		   */
		  public static VFDJavaErrorMessages getInstance() {
		    if (instance == null) {
		      instance = new VFDJavaErrorMessages();
		    }
		    return instance;
		  }

		  /**
		   * Class method to return a string for a key. This method looks for the resource
		   * using the specified resource key. If it can't find the resource the key
		   * enclosed in exclamation marks is returned.
		   *
		   * @param aKey of message
		   *
		   * @return a string for a given key
		   */
		  private static String getString(String aKey) {
		    try {
		      // If the bundle failed to load, bundle is null and this call throws
		      // NullPointerException, which the catch below does not handle.
		      return getInstance().bundle.getString(aKey);
		    }
		    catch (MissingResourceException mre) {
		      // A missing key comes back as "!key!" so the gap is visible in the user interface
		      // instead of failing.
		      StringBuffer sBuffer = new StringBuffer ("!").append(aKey). //$NON-NLS-1$
		        append("!");  //$NON-NLS-1$
		      return sBuffer.toString();
		    }
		  }

		  /**
		   * This is called by an instance of VFDJavaErrorMessages to create the key used
		   * when looking for a string with the supplied error number.
		   * <P>
		   * <I>Sample usage: This method creates the proper key when the first argument is 670.</I>
		   * <PRE>
		   * key = IVFD0000
		   * errorNumber= 670
		   *
		   * Result will be:
		   * key = IVFD0670
		   * </PRE>
		   *
		   * @param errorNumber number that represents a particular issue
		   * or resolution to that issue
		   *
		   * @return key used to find title, message reason, or resolution
		   */
		  private static String getKey(int errorNumber) {
		    StringBuffer b = new StringBuffer(BASIC_KEY);
		    String number  = java.lang.Integer.toString(errorNumber);
		    // The number overwrites the tail of the eight-character base: 670 replaces characters
		    // 5 to 8 and gives "IVFD0670", 5 gives "IVFD0005".
		    b.replace(8 - number.length(), 8, number);
		    // Numbers longer than four digits overwrite part of the prefix, and numbers longer
		    // than eight characters make replace throw.
		    return b.substring(0,8);
		  }

		  /**
		   * Gets the plugin's dialog title associated with the given error number.
		   * This is used for finding the String in the resource bundle and should
		   * not be confused with the serviceability ErrorNumber.
		   *
		   * @param errorNumber integer associated with the issue.
		   *
		   * @return The dialog title from the resource bundle
		   */
		  public static final String getDialogTitle(int errorNumber) {
		    return getString( getKey(errorNumber) + DIALOG_TITLE );
		  }

		  /**
		   * Gets the plugin's message associated with the given error number.
		   * This is used for finding the String in the resource bundle and should
		   * not be confused with the serviceability ErrorNumber.
		   *
		   * @param errorNumber integer associated with the issue.
		   *
		   * @return The message from the resource bundle
		   */
		  public static final String getMessage(int errorNumber) {
		    return getString( getKey(errorNumber) + MESSAGE );
		  }

		  /**
		   * Gets short description of the reason associated with the given error number.
		   * This is used for finding the String in the resource bundle and should
		   * not be confused with the serviceability ErrorNumber.
		   *
		   * @param errorNumber integer associated with the issue.
		   *
		   * @return A short description of the reason associated with the given error
		   * number used to explain why an error occurred.
		   */
		  public static final String getReason(int errorNumber) {
		    return getString( getKey(errorNumber) + REASON );
		  }

		  /**
		   * Gets short description of the resolution associated with the given error
		   * number.  This is used for finding the String in the resource bundle
		   * and should not be confused with the serviceability ErrorNumber.
		   *
		   * @param errorNumber integer associated with the issue.
		   *
		   * @return A short description of the resolution associated with the given
		   * error number used to explain how to resolve  an error.
		   */
		  public static final String getResolution(int errorNumber) {
		    return getString( getKey(errorNumber) + RESOLUTION );
		  }
		 
		/**
		 * Utility method for getting plugin's reason and resolution associated with the given problem ID.
		 *
		 * @param problemID the problem id
		 * @return The reason and the resolution, separated by a line break.
		 */
		 public static final String getReasonAndResolution(int problemID)
		 {
			String key = getKey(problemID);			
			// Reason and resolution are each looked up separately, so either part may be a "!key!"
			// placeholder.
			StringBuffer msg = new StringBuffer(getString(key + REASON)).append("\n")
				.append(getString(key + RESOLUTION));
			return msg.toString();
		 }
}
