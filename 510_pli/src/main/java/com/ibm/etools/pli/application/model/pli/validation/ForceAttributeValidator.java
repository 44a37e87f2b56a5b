package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.ForceOption;

import java.util.List;

/**
 * A validator for ForceAttribute.
 */
public interface ForceAttributeValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the options.
   *
   * @model kind="operation"
   */
  boolean validateOptions(List<ForceOption> options);
}
