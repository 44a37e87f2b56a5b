package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

/**
 * A validator for FFormatItem.
 */
public interface FFormatItemValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the fractional digits.
   *
   * @model kind="operation"
   */
  boolean validateFractionalDigits(Expression fractionalDigits);

  /**
   * Validates the scaling factor.
   *
   * @model kind="operation"
   */
  boolean validateScalingFactor(Expression scalingFactor);
}
