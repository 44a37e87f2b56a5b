package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * A validator for GoToStatement.
 */
public interface GoToStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the label.
   *
   * @model kind="operation"
   */
  boolean validateLabel(Reference label);
}
