package com.ibm.etools.webtools.codebehind.java;

/**
 * A collection of commonly used preference constants.
 */
public class CBPreferenceConstants {


  /**
   * A preference for whether default folding should occur on actions
   */
  public static final String EDITOR_FOLDING_ACTIONS = "editor_folding_default_actions";  //$NON-NLS-1$



  /**
   * A preference for the tags that default folding should occur on
   */
  public static final String EDITOR_FOLDING_TAGS = "editor_folding_default_tags";  //$NON-NLS-1$

  /**
   * A preference for default folding of data
   */
  public static final String EDITOR_FOLDING_DATA = "editor_folding_default_data";  //$NON-NLS-1$
}
