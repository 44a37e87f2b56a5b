package com.ibm.etools.msg.generator.wizards;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.CoreException;

/**
 * The main plugin class to be used in the desktop.
 *
 * This class extends the generic MSGAbstractPlugin class for our local use.
 */
public class MSGGenWizardsPlugin extends MSGAbstractPlugin {

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static MSGGenWizardsPlugin fPlugin;

  public static final String _PLUGIN_ID = "com.ibm.etools.msg.generator.wizards";

  public MSGGenWizardsPlugin() {
    super();
  }

  /**
   * Looks the instance up by plugin ID once and caches it, so later calls skip the lookup.
   */
  public static MSGGenWizardsPlugin getPlugin() {
    if (fPlugin == null) {
      fPlugin = (MSGGenWizardsPlugin) getPlugin(_PLUGIN_ID);
    }

    return fPlugin;
  }

  /**
   * Returns the localized string for the 'key' passed in, using the ResourceBundle for this
   * plugin. Returns the key back if the string could not be found. WARNING: most methods in this
   * class assume that the strings contain "{0}" to allow variable substitution... This method does
   * NOT allow those modifications. Use this only for strings that does NOT have variable
   * substitution
   */
  public static String getStringNoFormat(String key) {
    String str;
    try {
      str = getPlugin().getString(key);
    } catch (MissingResourceException e) {
      str = key;
    }
    return str;
  }

  /**
   * The pattern is still run through MessageFormat with no arguments, so quoting rules apply, e.g.
   * "''" comes back as "'". A missing key returns the key itself.
   */
  public static String getMSGString(String key) {
    String str;
    try {
      str = MessageFormat.format(getPlugin().getString(key), null);
    } catch (MissingResourceException e) {
      str = key;
    }
    return str;
  }

  /**
   * A key not found in the bundle comes back unchanged rather than throwing, so callers always get
   * a non-null display string.
   */
  public static String getMSGString(String key, Object[] messageArgs) {
    String str;
    try {
      str = MessageFormat.format(getPlugin().getString(key), messageArgs);
    } catch (MissingResourceException e) {
      str = key;
    }
    return str;
  }

  /**
   * @see com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin#startup()
   */
  @Override
  public void startup() throws CoreException {
    super.startup();
  }
}
