package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

/**
 * A validator for DownThruCondition.
 */
public interface DownThruConditionValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates an expression.
   *
   * @model kind="operation"
   */
  boolean validateExpression(Expression expression);
}
