package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * A validator for FreeOption.
 */
public interface FreeOptionValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the variable.
   *
   * @model kind="operation"
   */
  boolean validateVariable(Reference variable);
}
