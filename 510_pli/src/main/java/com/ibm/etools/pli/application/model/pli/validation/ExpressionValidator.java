package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for Expression.
 */
public interface ExpressionValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
