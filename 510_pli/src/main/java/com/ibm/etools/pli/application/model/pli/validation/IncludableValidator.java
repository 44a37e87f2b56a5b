package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for Includable.
 */
public interface IncludableValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
