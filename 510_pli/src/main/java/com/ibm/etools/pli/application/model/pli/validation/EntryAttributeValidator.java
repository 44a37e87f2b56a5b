package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.ParameterDescription;

import java.util.List;

/**
 * A validator for EntryAttribute.
 */
public interface EntryAttributeValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the parameter descriptions.
   *
   * @model kind="operation"
   */
  boolean validateParameterDescriptions(List<ParameterDescription> parameterDescriptions);
}
