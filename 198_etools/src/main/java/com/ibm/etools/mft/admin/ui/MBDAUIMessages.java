package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.util.Trace;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static helpers that resolve keys in the "ui" resource bundle, loaded through the plugin class
 * loader, and format them with MessageFormat.
 */
public class MBDAUIMessages
{

  private static final String BUNDLE_NAME =
    "ui";
  private static ResourceBundle RESOURCE_BUNDLE = null;
  public static final String copyright =
    "Licensed Material - Property of IBM "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";

  private MBDAUIMessages()
  {
  }

  public static String format(String aString, String aParameter)
  {
    return format(aString, new String[]
    { aParameter });
  }

  public static String format(
    String aString,
    String aFirstParameter,
    String aSecondParameter)
  {
    return format(aString, new String[]
    { aFirstParameter, aSecondParameter });
  }

  public static String format(String aString, Object[] obj)
  {
    // A missing key is not an error here: getString yields "!key!", which is then formatted as the
    // pattern.
    return MessageFormat.format(getString(aString), obj);
  }

  public static String getStringOrNull(String aString)
  {
    //
    //  Use this method if you don't assume that you will always find a string in the resources.
    //  If the String with key specified isn't exists, a null is returned
    //

    try
    {
      // If the bundle failed to load, getResourceBundle returns null and this call throws
      // NullPointerException, which is not caught here.
      return getResourceBundle().getString(aString);
    }
    catch (MissingResourceException ex)
    {
      return null;
    }
  }

  public static String getString(String aString)
  {
    //
    //  Use this method if you assume that you will always find a string in the resources
    //  If something goes wrong we simply delimit the String key with exclamation marks
    //

    try
    {
      return getResourceBundle().getString(aString);
    }
    catch (MissingResourceException ex)
    {
      // Marks a missing key as "!key!" so it shows up in the UI instead of failing; for example,
      // key "a.b" gives "!a.b!".
      StringBuffer lclReturnBuff = new StringBuffer();
      lclReturnBuff.append('!');
      lclReturnBuff.append(aString);
      lclReturnBuff.append('!');
      return lclReturnBuff.toString();
    }
  }

  public static String getString(String aString, String aDefaultValue)
  {
    //
    //  Use this method if a fallback value is available
    //  If the String with key specified doesn't exist, the default value is returned
    //

    String lclReturnString;
    try
    {
      lclReturnString = getResourceBundle().getString(aString);
    }
    catch (MissingResourceException ex)
    {
      lclReturnString = aDefaultValue;
    }
    return lclReturnString;

  }

  /**
   * Not synchronized, so two threads on first use may both load the bundle; the later assignment
   * wins.
   */
  private static final ResourceBundle getResourceBundle()
  {

    //
    // Loaded lazily on first use
    //
    if (RESOURCE_BUNDLE == null)
    {

      // Uses the plugin's class loader, since the bundle lives in the plugin and may not be
      // visible to the default loader.
      ClassLoader aClassLoader = AdminConsolePlugin.getClassLoader(AdminConsolePlugin.PLUGIN_ID);

      try
      {
        RESOURCE_BUNDLE =
          ResourceBundle.getBundle(
            BUNDLE_NAME,
            Locale.getDefault(),
            aClassLoader);
      }
      catch (MissingResourceException aException)
      {

        StringBuffer lclTxt =
          new StringBuffer("Resource bundle not found ");
        lclTxt.append(aException.toString());
        lclTxt.append(" on class ");
        lclTxt.append(aException.getClassName());
        lclTxt.append(" missing resource :");
        lclTxt.append(aException.getKey());

        Trace.traceMethodError(
          "MBDAActionsMessages.getResourceBundle()",
          lclTxt.toString());

      }

    } // Endif

    return RESOURCE_BUNDLE;

  }

}
