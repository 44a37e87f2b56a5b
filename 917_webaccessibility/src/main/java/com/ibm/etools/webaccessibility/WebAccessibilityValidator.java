package com.ibm.etools.webaccessibility;

/**
 * Implementations report problems through the given ValidationResult.
 */
public interface WebAccessibilityValidator {
  
  
  /**
   * This validates the entire document against the list of available web accessibility checkers
   * 
   * @param object
   * @param result
   */
  void validate(Object object, ValidationResult result);
}
