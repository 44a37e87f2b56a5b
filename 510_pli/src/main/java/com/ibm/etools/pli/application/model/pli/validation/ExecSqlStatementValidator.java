package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for ExecSqlStatement.
 */
public interface ExecSqlStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
