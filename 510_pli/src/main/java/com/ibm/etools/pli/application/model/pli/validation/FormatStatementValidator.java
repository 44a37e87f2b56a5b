package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.FormatItem;

import java.util.List;

/**
 * A validator for FormatStatement.
 */
public interface FormatStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the format items.
   *
   * @model kind="operation"
   */
  boolean validateFormatItems(List<FormatItem> formatItems);
}
