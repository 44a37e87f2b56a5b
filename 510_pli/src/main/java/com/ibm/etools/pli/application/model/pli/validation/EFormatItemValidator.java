package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

/**
 * A validator for EFormatItem.
 */
public interface EFormatItemValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the significant digits.
   *
   * @model kind="operation"
   */
  boolean validateSignificantDigits(Expression significantDigits);

  /**
   * Validates the fractional digits.
   *
   * @model kind="operation"
   */
  boolean validateFractionalDigits(Expression fractionalDigits);
}
