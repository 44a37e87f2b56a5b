package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for ExportsAll.
 */
public interface ExportsAllValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
