package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for FileClause.
 */
public interface FileClauseValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
