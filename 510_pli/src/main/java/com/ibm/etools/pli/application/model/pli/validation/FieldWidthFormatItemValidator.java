package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;

/**
 * A validator for FieldWidthFormatItem.
 */
public interface FieldWidthFormatItemValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the field width.
   *
   * @model kind="operation"
   */
  boolean validateFieldWidth(Expression fieldWidth);
}
