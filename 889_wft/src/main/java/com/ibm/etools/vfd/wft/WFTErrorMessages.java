/*
 * Looks up localized error texts by a numeric code. Each code becomes an eight-character key, and
 * a suffix on that key picks the dialog title, message, reason or resolution entry from one
 * properties bundle. The bundle is loaded once, when the lazily created shared instance is first
 * needed, through a class loader rooted at the plug-in install location. Every static accessor
 * goes through getString, so a missing entry gives back the key framed in exclamation marks rather
 * than an exception.
 */
package com.ibm.etools.vfd.wft;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;

public class WFTErrorMessages {

  public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  private static String BASIC_KEY = "IVFD0000";

  private static String DIALOG_TITLE = ".DIALOG_TITLE";

  private static String MESSAGE = ".MESSAGE";

  private static String REASON = ".REASON";

  private static String RESOLUTION = ".RESOLUTION";

  private static String RESOURCE_BUNDLE = "WFTErrorMessages";

  private static WFTErrorMessages instance;

  private ResourceBundle bundle;

  /**
   * Puts a URL class loader over the plug-in install URL, with the plug-in class loader as its
   * parent, so WFTErrorMessages properties in the install directory can be found. If no bundle
   * matches the default locale chain, the failure is only logged and bundle stays null.
   */
  public WFTErrorMessages() {
    URL url = null;

    url = ((Plugin) WFTPlugin.getDefault()).getDescriptor()
        .getInstallURL();
    ClassLoader contextCL = ((Plugin) WFTPlugin.getDefault())
        .getDescriptor().getPluginClassLoader();
    ClassLoader cl = new URLClassLoader(new URL[] { url }, contextCL);
    try {
      Locale loc = Locale.getDefault();
      bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc, cl);
    } catch (MissingResourceException e) {
      UtilityPlugin.getInstance().getMsgLogger().write(4, e);
    }
  }

  public static WFTErrorMessages getInstance() {
    if (instance == null) {
      instance = new WFTErrorMessages();
    }
    return instance;
  }

  private static String getString(String key) {
    try {
      return getInstance().bundle.getString(key);
    } catch (MissingResourceException e) {
      // A missing key comes back as, for example, "!IVFD0012.MESSAGE!", so the gap shows up in the
      // UI instead of failing.
      return "!" + key + "!";
    }
  }

  // Writes the number right-aligned into the key template, e.g. 12 -> IVFD0012
  private static String getKey(int numberCode) {
    StringBuffer buffer = new StringBuffer(BASIC_KEY);
    String strID = Integer.toString(numberCode);
    int len = strID.length();
    // Codes longer than four digits overwrite part of the prefix: 12345 gives start 3 and the key
    // "IVF12345".
    int start = 8 - len;
    buffer.replace(start, 8, strID);
    return buffer.substring(0, 8);
  }

  public final static String getDialogTitle(int numberCode) {
    return getString(getKey(numberCode) + DIALOG_TITLE);
  }

  public final static String getMessage(int numberCode) {
    return getString(getKey(numberCode) + MESSAGE);
  }

  public final static String getReason(int numberCode) {
    return getString(getKey(numberCode) + REASON);
  }

  public final static String getResolution(int numberCode) {
    return getString(getKey(numberCode) + RESOLUTION);
  }

  public final static String getReasonAndResolution(int numberCode) {
    String prefix = getKey(numberCode);
    return getString(prefix + REASON) + "\n"
        + getString(prefix + RESOLUTION);
  }
}
