package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for DoType1.
 */
public interface DoType1Validator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
