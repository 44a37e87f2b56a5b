package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for ExitStatement.
 */
public interface ExitStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
