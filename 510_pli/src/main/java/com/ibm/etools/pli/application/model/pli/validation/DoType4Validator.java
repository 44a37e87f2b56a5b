package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for DoType4.
 */
public interface DoType4Validator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
