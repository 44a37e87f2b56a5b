package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Literal;

/**
 * A validator for ExternalAttribute.
 */
public interface ExternalAttributeValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the environment name.
   *
   * @model kind="operation"
   */
  boolean validateEnvironmentName(Literal environmentName);
}
