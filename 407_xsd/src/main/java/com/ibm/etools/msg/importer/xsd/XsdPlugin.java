package com.ibm.etools.msg.importer.xsd;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.importer.xsd.preferences.XSD21ImporterPreferencePage;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The main plugin class to be used in the desktop.
 */
public class XsdPlugin
  extends MSGAbstractPlugin
{

  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use,duplication or disclosure restricted by " //$NON-NLS-1$
      + "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * The ID for this plugin.
   */
  public final static String _PLUGIN_ID = "com.ibm.etools.msg.importer.xsd"; //$NON-NLS-1$

  private static XsdPlugin fPlugin;

  /**
   * Translate the key into a string then format it. If the key is not found,
   * the key itself is returned.
   */
  public static String getMSGString(String key)
  {
    String result = null;
    try
    {
      // Formatting with null bindings still runs the text through MessageFormat, so quoted
      // apostrophes and brace escapes are resolved the same way as in the bindings variant.
      result = MessageFormat.format(getPlugin().getString(key), null);
    }
    catch (MissingResourceException e)
    {
      // A missing key yields the key itself rather than null, so callers always get a displayable
      // string.
      result = key;
    }
    return result;
  }

  /**
   * Translate the key into a string then format it with the given bindings.
   * If the key is not found, the key itself is returned.
   */
  public static String getMSGString(String key, Object[] bindings)
  {
    String result = null;
    try
    {
      result = MessageFormat.format(getPlugin().getString(key), bindings);
    }
    catch (MissingResourceException e)
    {
      result = key;
    }
    return result;
  }

  public static XsdPlugin getPlugin()
  {
    // Looked up lazily by plugin ID on first use and cached; later calls return the cached
    // instance.
    if (fPlugin == null)
    {
      fPlugin = (XsdPlugin) XsdPlugin.getPlugin(_PLUGIN_ID);
    }
    return fPlugin;
  }

  /**
   * The constructor. Called during startup by Eclipse.
   */
  public XsdPlugin()
  {
    super();
  }

  protected void initializeDefaultPreferences(IPreferenceStore store)
  {
    // Defaults come from the XSD21 preference page; the passed store is not used here.
    XSD21ImporterPreferencePage.initializePreferences();
  }

}
