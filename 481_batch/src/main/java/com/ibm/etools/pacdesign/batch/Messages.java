/*
 * Holds the translatable texts used by the batch subcommands. When the class is first loaded,
 * Eclipse NLS fills each public static String field from the properties bundle named by
 * BUNDLE_NAME, matching field names to bundle keys. Other classes read these fields directly as
 * plain strings.
 */
package com.ibm.etools.pacdesign.batch;

import org.eclipse.osgi.util.NLS;

/**
 *
 * This class is only used for translation purposes.
 *
 */
public class Messages extends NLS {
  /** copyright */
  public static final String copyright =
      "Licensed Materials - Property of IBM" + "\n5725-H03" + "\n(C) Copyright IBM Corp. 2015.   All rights reserved."
          + "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by "
          + "GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Base name of the properties bundle, resolved in this package, so the bundle file must stay in
   * this package under this name. NLS picks a locale-specific variant when one exists.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.pacdesign.batch.messages"; //$NON-NLS-1$

  /**
   * Each field name must equal a key in the bundle. Renaming a field without renaming its key
   * leaves it without its translated text.
   */
  public static String PacdesignToUmlDirectorySubCommand_DESCRIPTION_ARG_DIRECTORY_PACDESIGN;

  public static String PacdesignToUmlDirectorySubCommand_DESCRIPTION_ARG_FILE_OVERWRITE;

  public static String PacdesignToUmlDirectorySubCommand_DESCRIPTION_ARG_METHOD;

  public static String PacdesignToUmlDirectorySubCommand_DESCRIPTION_ARG_PROJECT_NAME;

  public static String PacdesignToUmlDirectorySubCommand_DESCRIPTION_ARG_SPACE_COEFF;

  public static String PacdesignToUmlDirectorySubCommand_OPTION_DESCRIPTION;

  public static String PacdesignToUmlFileSubCommand_DESCRIPTION_ARG_FILE_PACDESIGN;

  public static String PacdesignToUmlFileSubCommand_DESCRIPTION_ARG_METHOD;

  public static String PacdesignToUmlFileSubCommand_DESCRIPTION_ARG_MODEL_NAME;

  public static String PacdesignToUmlFileSubCommand_DESCRIPTION_ARG_PROJECT_NAME;

  public static String PacdesignToUmlFileSubCommand_DESCRIPTION_ARG_SPACE_COEFF;

  public static String PacdesignToUmlFileSubCommand_DESCRIPTION_OPTION;

  /**
   * Printed by the single-file subcommand when no contributed conversion method has the requested
   * name.
   */
  public static String PacdesignToUmlFileSubCommand_UNKNOW_METHOD;

  public static String ViewPacdConsole_ALREADY_EXIST_OVERWRITE;

  public static String ViewPacdConsole_ALREADY_EXIST_TRANSITION_CANCEL;

  public static String ViewPacdConsole_END_EXPLORING;

  public static String ViewPacdConsole_END_TRANSITION;

  public static String ViewPacdConsole_START_EXPLORING;

  public static String ViewPacdConsole_START_TRANSITION;

  public static String ViewPacdConsole_STEP;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * Constructor
   */
  private Messages() {
    // do nothing
  }

}
