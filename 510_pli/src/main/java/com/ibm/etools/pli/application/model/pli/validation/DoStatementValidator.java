package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DoType;

/**
 * A validator for DoStatement.
 */
public interface DoStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the type.
   *
   * @model kind="operation"
   */
  boolean validateType(DoType type);
}
