/*
 * Constant strings naming a UI feedback event topic and the keys of its parameters, shared by
 * whatever code sends or handles these events.
 */
package com.ibm.etools.performance.ui.internal;

/**
 * Defines topics and parameter names 
 * supported by the UIFeedback
 */
public final class UIFeedBack 
{  
  /**
   * The topic uses slash-separated segments rather than dots.
   */
  public static final String TOPIC_FEEDBACK = "com/ibm/support/feedback/UIFeedbackEvent";

  // parameters
  
  public static final String FILE_NAME =  "fileName";
  public static final String FILE_PREFIX =  "filePrefix";
  public static final String NLS_DESCRIPTION =  "nlsDescription";
  public static final String ARCHIVE =  "archive";
  public static final String DELETE_AFTER_PROCESSED =  "deleteAfterProcessed";
}
