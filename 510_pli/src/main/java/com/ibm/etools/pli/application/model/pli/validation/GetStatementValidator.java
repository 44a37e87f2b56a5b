package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DataSpecification;

/**
 * A validator for GetStatement.
 */
public interface GetStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the data specification.
   *
   * @model kind="operation"
   */
  boolean validateDataSpecification(DataSpecification dataSpecification);
}
