/*
 * Serves localized strings from one properties bundle: NLS fills the public static fields by name
 * at class load, getString looks keys up directly, and getSubstitutedString fills MessageFormat
 * placeholders.
 */
package com.ibm.etools.mvs.remote.search;

import com.ibm.cdz.common.TraceUtil;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Provides the externalized strings of the remote index search
 *
 */
public class MVSRISMessages extends NLS {
  private static final String BUNDLE_NAME = "com.ibm.etools.mvs.remote.search.MVSRISMessages"; //$NON-NLS-1$
  /**
   * Loaded during class initialization, so a missing bundle makes the class itself fail to load.
   */
  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  public static String RIS_PROPERTIES_DESC;

  public static String RIS_FOLDER_CODEPAGE;
  
  public static String RIS_FILE_CODEPAGE;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MVSRISMessages.class);
	}

	private MVSRISMessages() {}

  // possibly inserts parameters into string
  public static String getSubstitutedString(String msg, Object[] args )
  {
    if (msg!=null)
    try {
      // For example, "{0} files" with args {3} becomes "3 files".
      msg = MessageFormat.format(msg, args);
    }
    catch(Exception e) {
      TraceUtil.getInstance().write(MVSRISMessages.class.getName(),  "replacement of " + msg + " failed: " + e.getMessage());
    }
    // Null or unformattable input comes back unchanged.
    return msg;
  }
  
  // show text for message code
  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      // A missing key X yields "!X!" instead of an exception.
      return '!' + key + '!';
    }
  }
}
