package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for EqualsExpression.
 */
public interface EqualsExpressionValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
