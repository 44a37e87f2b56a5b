package com.ibm.etools.msg.builder;

/**
 * The IMSGBuilderConstants interface contains constants for marker
 * and extension IDs.
 */

public interface IMSGBuilderConstants { 

// The text copyright

  public static final String copyright = 

  "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " + //$NON-NLS-1$

  "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " + //$NON-NLS-1$ 

  "US Government Users Restricted Rights - " + //$NON-NLS-1$
  "Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
  "Schedule Contract with Example Corp."; //$NON-NLS-1$


  /**
   * MSG model problem marker.
   */
  public static final String MSG_MODEL_PROBLEM_MARKER = "com.ibm.etools.msg.validation.msgmodelproblemmarker"; //$NON-NLS-1$
  
  /**
   * Message set cache problem marker.
   */
  public static final String MSET_CACHE_PROBLEM_MARKER = "com.ibm.etools.msg.validation.msetcacheproblemmarker"; //$NON-NLS-1$
  
  /**
   * Unresolved object problem marker.
   */
  public static final String MSET_UNRESOLVED_PROBLEM_MARKER = "com.ibm.etools.msg.validation.unresolvedobjectmarker"; //$NON-NLS-1$

  /**
   * Project nature
   */
  public static final String MSG_SET_NATURE_ID = "com.ibm.etools.msg.validation.msetnature"; //$NON-NLS-1$
  
  /**
   * Key of the validation progress label
   */
   public static final String VALIDATING_PROGRESS_LABEL = "MSGModel.Validation.Validating"; //$NON-NLS-1$
  
  /**
   * This is a key to the resource bundle
   */
   public static final String REBUILD_WORKSPACE_DIALOG_TITLE = "Preference.Validation.RebuildWorkspace.Dialog.Title"; //$NON-NLS-1$ 

  /**
   * This is a key to the resource bundle
   */
   public static final String REBUILD_WORKSPACE_DIALOG_MESSAGE = "Preference.Validation.RebuildWorkspace.Dialog.Message"; //$NON-NLS-1$

  /**
   * This is a key to the resource bundle
   */
   public static final String PREF_MSET_VALIDATION_SETTINGS = "Preference.Validation.MessageSetValidationSettings"; //$NON-NLS-1$

  /**
   * This is a key to the resource bundle
   */
   public static final String PREF_SEVERITY_COLUMN_NAME = "Preference.Validation.Severity.ColumnName"; //$NON-NLS-1$ 

  /**
   * This is a key to the resource bundle
   */
   public static final String PREF_PRIORITY_COLUMN_NAME = "Preference.Validation.Priority.ColumnName"; //$NON-NLS-1$

}
