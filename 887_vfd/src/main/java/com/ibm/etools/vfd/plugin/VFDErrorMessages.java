/*
 * Looks up localized error text for numeric codes. Each code becomes an eight-character key, and a
 * suffix picks the dialog title, message, reason or resolution entry from one properties bundle at
 * the plugin's root. The bundle is loaded once into a lazily created shared instance, and an
 * absent entry comes back as its key wrapped in exclamation marks instead of throwing.
 */
package com.ibm.etools.vfd.plugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class VFDErrorMessages
{
  public static final String copyright =
    "Licensed Material - Property of Example Corp "
    + "5724-E11, 5724-E26 "
    + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use,duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
    
  private static String BASIC_KEY = "IVFD0000";
  private static String DIALOG_TITLE = ".DIALOG_TITLE";
  private static String MESSAGE = ".MESSAGE";
  private static String REASON = ".REASON";
  private static String RESOLUTION = ".RESOLUTION";
  private static String RESOURCE_BUNDLE = "VFDErrorMessages";	//VFDErrorMessages.properties

  private static VFDErrorMessages instance;

  private ResourceBundle bundle;

  public VFDErrorMessages()
  {
    ResourceBundle nlBundle = null;
    URL url = VFDPlugin.getDefault().getBundle().getEntry("/");
    ClassLoader parentCL = VFDPlugin.class.getClassLoader();
    // A class loader rooted at the bundle's top-level entry lets ResourceBundle find the
    // properties file stored there, with the plugin's own loader as parent.
    URLClassLoader ucl = new URLClassLoader(new URL [] { url }, parentCL);

    try
	{
	  Locale locale = Locale.getDefault();
      bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, locale , ucl);
	}
    catch (MissingResourceException e)
	{
	}
  }

  public static VFDErrorMessages getInstance()
  {
    if (instance == null)
	{
		instance = new VFDErrorMessages();
    }
	return instance;
  }
  
  private static String getString(String key)
  {
    try
	{
      return getInstance().bundle.getString(key);
    }
    catch( MissingResourceException e )
	{
	  return '!' + key + '!';
	}
  }

  private static String getKey( int code )
  {
    StringBuffer buf = new StringBuffer( BASIC_KEY );
    String codeStr = Integer.toString( code );
    // Right-aligns the decimal code over the zero padding. For example, 42 gives IVFD0042, while a
    // five-digit code such as 12345 overwrites part of the prefix and gives IVF12345.
    buf.replace( 8 - codeStr.length(), 8, codeStr );
    return buf.substring( 0, 8 );
  }

  public static final String getDialogTitle( int code )
  {
    return getString( getKey( code ) + DIALOG_TITLE );
  }

  public static final String getMessage( int code )
  {
    return getString( getKey( code ) + MESSAGE );
  }

  public static final String getReason( int code )
  {
    return getString( getKey( code ) + REASON );
  }

  public static final String getResolution( int code )
  {
    return getString( getKey( code ) + RESOLUTION );
  }

  public static final String getReasonAndResolution( int code )
  {
    String key = getKey( code );
    // Reason and resolution are joined by a newline, and each falls back to its own marked key
    // when missing.
    return getString( key + REASON ) + '\n' +
           getString( key + RESOLUTION);
  }
}
