package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for ElseStatement.
 */
public interface ElseStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
