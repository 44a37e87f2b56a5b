/*
 * Static message holder backed by a properties bundle. The static initializer uses NLS to assign
 * each public static String field the bundle value whose key equals the field name. The page and
 * the wizard read these fields for labels, tooltips, titles and errors, and fill placeholders
 * through bind.
 */
package com.ibm.etools.sca.internal.contribution.ui.wizards;

import org.eclipse.osgi.util.NLS;

public class ContributionWizardMessages extends NLS
{

  /**
   * Base name of the properties resource; the keys inside it must match the field names below
   * exactly.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.contribution.ui.wizards.messages"; //$JL-NLS$

  public static String        PAGE_NAME_NEWCONTRIBUTION;
  public static String        PAGE_TITLE_NEWCONTRIBUTION;
  public static String        PAGE_DESC_NEWCONTRIBUTION;
  public static String        LABEL_NEWCONTRIBUTION_PROJECT;
  public static String        TOOLTIP_NEWCONTRIBUTION_PROJECT;
  public static String        LABEL_NEWCONTRIBUTION_OUTPUT_LOCATION;
  public static String        TOOLTIP_NEWCONTRIBUTION_OUTPUT_LOCATION;
  public static String        LABEL_NEWCONTRIBUTION_DEPLOYABLE_COMPOSITE;
  public static String        TOOLTIP_NEWCONTRIBUTION_DEPLOYABLE_COMPOSITE;
  public static String        MSGDIALOG_TITLE_NO_SCA_PROJECT;
  public static String        MSGDIALOG_TEXT_NO_SCA_PROJECT;
  public static String        LABEL_NEWCONTRIBUTION_NEW_PROJECT;
  public static String        TOOLTIP_NEWCONTRIBUTION_NEW_PROJECT;
  public static String        ERROR_CONTRIBUTION_EXISTS;
  public static String        TITLE_NEW_CONTRIBUTION_WIZARD;
  public static String        CREATING_CONTRIBUTION_FILE;
  public static String        MSG_OPENING_EDITOR;
  public static String        UNABLE_TO_OPEN_EDITOR_TITLE;
  public static String        UNABLE_TO_OPEN_EDITOR_DESC;
  public static String        CANNOT_GET_SCA_PROJECTS_FROM_METAMODEL;
  public static String MSG_ERROR_INITIALIZE_CONTRIBUTION_WIZARD;
  public static String ERROR_DUP_QNAME;
  public static String WARN_NOT_IN_DEPENDENT_PROJECT;


  /**
   * Runs once when the class first loads, so a field read from another class already holds its
   * localized text.
   */
  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, ContributionWizardMessages.class); //$JL-NLS$
  }
  
  /*You need to add a static variable for the key and above.
   *  Make sure to add the name of the static variable as 
   *   the key in the messages.properties as well
   */

}
