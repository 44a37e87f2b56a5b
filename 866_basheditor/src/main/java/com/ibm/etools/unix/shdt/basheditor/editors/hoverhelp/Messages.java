/*
 * Loads the hover help's localized strings. The static initializer fills the three public String
 * fields from the messages bundle, matching each field name to a key of the same name.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  private static final String BUNDLE_NAME = "com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp.messages"; //$NON-NLS-1$

  public static String ManHelpDispose;

  public static String ManHelpTitle;

  public static String ManHelpLegal;

  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages()
  {
  }
}
