package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for GreaterThanExpression.
 */
public interface GreaterThanExpressionValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
