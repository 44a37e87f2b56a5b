package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.InfixOperatorType;

/**
 * A validator for InfixOperator.
 */
public interface InfixOperatorValidator {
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
  boolean validateType(InfixOperatorType type);
}
