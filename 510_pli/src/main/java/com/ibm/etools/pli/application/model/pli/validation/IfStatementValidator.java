package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

/**
 * A validator for IfStatement.
 */
public interface IfStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the expression.
   *
   * @model kind="operation"
   */
  boolean validateExpression(Expression expression);
}
