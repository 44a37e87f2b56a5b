package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for GreaterThanOrEqualExpression.
 */
public interface GreaterThanOrEqualExpressionValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
