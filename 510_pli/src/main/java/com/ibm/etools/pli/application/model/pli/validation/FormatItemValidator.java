package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FormatItemType;

/**
 * A validator for FormatItem.
 */
public interface FormatItemValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the iteration factor.
   *
   * @model kind="operation"
   */
  boolean validateIterationFactor(Expression iterationFactor);

  /**
   * Validates the type.
   *
   * @model kind="operation"
   */
  boolean validateType(FormatItemType type);
}
