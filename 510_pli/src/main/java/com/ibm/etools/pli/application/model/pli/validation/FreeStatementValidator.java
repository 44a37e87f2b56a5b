package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.FreeOption;

import java.util.List;

/**
 * A validator for FreeStatement.
 */
public interface FreeStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the free options.
   *
   * @model kind="operation"
   */
  boolean validateFreeOptions(List<FreeOption> freeOptions);
}
