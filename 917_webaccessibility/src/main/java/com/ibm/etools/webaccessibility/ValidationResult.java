package com.ibm.etools.webaccessibility;

public interface ValidationResult {
  
  /**
   * Status values passed to setStatus.
   */
  static final int CANCEL=-1;	

  static final int DONEXT=0;

  
  static final int SKIP_CHILDREN=1;
  
  
  /**
   * Severity values for setError, ordered from least to most severe.
   */
  static int INFORMATION=0;
  static int WARNING=1;
  static int ERROR=2;
  
  /*
   * setError - so that we can be consistent in how we display errors
   * This add task and marker for error.
   */
  void setError(int errorCode, int severity, String messageText, String tagName, String attrName, String applicableTo);
  
  void setStatus(int status);

}
