package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for GenericDescriptorAny.
 */
public interface GenericDescriptorAnyValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
