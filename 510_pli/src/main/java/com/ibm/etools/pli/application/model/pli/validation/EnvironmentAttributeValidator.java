package com.ibm.etools.pli.application.model.pli.validation;

import java.util.List;

/**
 * A validator for EnvironmentAttribute.
 */
public interface EnvironmentAttributeValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the characteristics.
   *
   * @model kind="operation"
   */
  boolean validateCharacteristics(List<String> characteristics);
}
