package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for ExecStatement.
 */
public interface ExecStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the statement code.
   *
   * @model kind="operation"
   */
  boolean validateStatementCode(String statementCode);
}
