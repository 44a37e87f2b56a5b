package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for ImplicitDeclaration.
 */
public interface ImplicitDeclarationValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the name.
   *
   * @model kind="operation"
   */
  boolean validateName(String name);
}
