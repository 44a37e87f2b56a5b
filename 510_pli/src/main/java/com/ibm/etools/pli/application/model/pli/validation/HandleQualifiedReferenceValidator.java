package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * A validator for HandleQualifiedReference.
 */
public interface HandleQualifiedReferenceValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the handle.
   *
   * @model kind="operation"
   */
  boolean validateHandle(Reference handle);

  /**
   * Validates the typed structure.
   *
   * @model kind="operation"
   */
  boolean validateTypedStructure(Reference typedStructure);
}
