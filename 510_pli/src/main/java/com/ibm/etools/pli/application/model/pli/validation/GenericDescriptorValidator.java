package com.ibm.etools.pli.application.model.pli.validation;

/**
 * A validator for GenericDescriptor.
 */
public interface GenericDescriptorValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();
}
