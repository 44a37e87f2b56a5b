package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * A validator for FromOption.
 */
public interface FromOptionValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the from.
   *
   * @model kind="operation"
   */
  boolean validateFrom(Reference from);
}
