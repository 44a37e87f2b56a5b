package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for ExecCicsStatement.
 */
public interface ExecCicsStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
