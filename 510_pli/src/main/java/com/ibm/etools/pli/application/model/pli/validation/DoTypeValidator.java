package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for DoType.
 */
public interface DoTypeValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
