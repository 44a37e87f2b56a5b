package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for Exports.
 */
public interface ExportsValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
