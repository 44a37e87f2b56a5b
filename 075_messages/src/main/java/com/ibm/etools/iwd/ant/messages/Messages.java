/*
 * Supplies localized message text as public static String fields, filled once when the class is
 * initialized from a properties bundle through Eclipse NLS.
 */
package com.ibm.etools.iwd.ant.messages;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  /**
   * Resolves to messages.properties (plus locale variants) in this package.
   */
  private static final String BUNDLE_NAME =  "com.ibm.etools.iwd.ant.messages.messages"; //$NON-NLS-1$
 
  /**
   * NLS assigns each key to the field with exactly the same name, so renaming a field needs the
   * matching key renamed.
   */
  public static String NO_APP_PATTERN_FILENAME_SPECIFIED;
  public static String APP_PATTERN_FILENAME_IS_NOT_A_FILE;
  public static String APP_PATTERN_FILENAME_INVALID;
  public static String APP_PATTERN_FILENAME_IS_NOT_AN_APP_PATTERN_FILE;
  public static String APP_PATTERN_FILENAME_IS_NOT_A_VALID_FILE;
  public static String EXPORTFOLDER_OR_EXPORTFILE_MUST_BE_SPECIFIED;
  public static String BOTH_EXPORTFOLDER_AND_EXPORTFILE_ARE_SPECIFIED;
  public static String ARCHIVE_FILE_ALREADY_EXISTS;
  public static String ARCHIVE_FOLDER_ALREADY_EXISTS;

  /**
   * Runs before any field is first read, so callers never see the fields unset by this load.
   */
  static 
  {
    // initialize resource bundles
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
  
}
