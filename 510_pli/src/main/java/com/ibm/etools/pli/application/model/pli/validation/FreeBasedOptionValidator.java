package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * A validator for FreeBasedOption.
 */
public interface FreeBasedOptionValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the in reference.
   *
   * @model kind="operation"
   */
  boolean validateIn(Reference inReference);
}
