package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

/**
 * A validator for GetStringStatement.
 */
public interface GetStringStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the string.
   *
   * @model kind="operation"
   */
  boolean validateString(Expression string);
}
