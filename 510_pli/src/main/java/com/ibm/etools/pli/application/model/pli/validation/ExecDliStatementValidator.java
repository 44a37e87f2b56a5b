package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for ExecDliStatement.
 */
public interface ExecDliStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
