package com.ibm.etools.webtools.wdotags.util.internal;

/**
 * Validator interface. 
 */
public interface Validator {
  /**
   * @return validator class name 
   */
  String getName();
}

/* end of Validator.java */
