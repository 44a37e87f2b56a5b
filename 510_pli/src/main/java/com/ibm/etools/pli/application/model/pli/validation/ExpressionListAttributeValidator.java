package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

import java.util.List;

/**
 * A validator for ExpressionListAttribute.
 */
public interface ExpressionListAttributeValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the expressions.
   *
   * @model kind="operation"
   */
  boolean validateExpressions(List<Expression> expressions);
}
