/*
 * Localized message strings for the ESQL report unit. The static block has Eclipse NLS fill each
 * public static field from the bundle entry of the same name, and getString_en looks up the
 * English text passed alongside the localized one in fault reports.
 */
package com.ibm.etools.msg.reporting.reportunit.esql.messages;

import com.ibm.icu.util.UResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
  
  private static final String BUNDLE_NAME = "com.ibm.etools.msg.reporting.reportunit.esql.messages.messages"; //$NON-NLS-1$
  public static String ESQLReportUnit_ESQL;
  public static String ESQLReportUnit_SourceCode;
  public static String ESQLReportUnit_InvalidResource;
  public static String ESQLReportUnit_NoResource;
  public static String ESQLReportUnit_WrongReportType;

  static {
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
    // Do not instantiate
  }

  public static String getString_en(String key) {
    String retooken = null;
    try {
      retooken = UResourceBundle.getBundle(BUNDLE_NAME, Locale.ENGLISH).getString(key);
    } catch (MissingResourceException exc) {
      // A missing key yields the key wrapped in '!', so "Foo" becomes "!Foo!".
      retooken = '!' + key + '!';
    }
    return retooken;
  }
}
