package com.ibm.etools.fcb.plugin;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This is the central class, which controls the plugin-life-cycle
 */
public class FCBPlugin extends MFTAbstractUIPlugin {

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  public static final String PLUGIN_ID = "com.ibm.etools.mft.fcb"; //$NON-NLS-1$

  //The shared instance.
  private static FCBPlugin instance;

  private static ResourceBundle bundle;

  /**
   * Returns the shared instance.
   */
  public static final FCBPlugin getInstance() {
    return instance;
  }

  /**
   * The constructor.
   */
  public FCBPlugin() {
    super();
    // getInstance returns null until this constructor has run.
    instance = this;
    bundle = Platform.getResourceBundle(org.osgi.framework.FrameworkUtil.getBundle(getClass()));
  }

  public static AbstractUIPlugin getDefault() {
    return getInstance();
  }

  /*
   * Returns the formatted bundle string for the key, or the key
   * itself when the bundle has no such entry.
   */
  public static String getString(String key) {
    try {

      Object[] arguments = null;

      // Formatting with no arguments still runs the pattern through MessageFormat, so a doubled
      // quote in the bundle text becomes a single one.
      return MessageFormat.format(bundle.getString(key), arguments);

    } catch (java.util.MissingResourceException e) {
      // A missing key returns the key itself instead of failing, so callers always get a non-null
      // string.
      return key;
    }
  }

  public static String getString(String key, Object[] arguments) {
    try {

      return MessageFormat.format(bundle.getString(key), arguments);

    } catch (java.util.MissingResourceException e) {
      return key;
    }
  }

}
