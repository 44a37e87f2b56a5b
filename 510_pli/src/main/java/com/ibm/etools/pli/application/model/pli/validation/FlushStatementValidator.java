package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.FileClause;

/**
 * A validator for FlushStatement.
 */
public interface FlushStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the file clause.
   *
   * @model kind="operation"
   */
  boolean validateFileClause(FileClause fileClause);
}
