package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.FetchPart;

import java.util.List;

/**
 * A validator for FetchStatement.
 */
public interface FetchStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the parts.
   *
   * @model kind="operation"
   */
  boolean validateParts(List<FetchPart> parts);
}
