package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for ExponentiationExpression.
 */
public interface ExponentiationExpressionValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
