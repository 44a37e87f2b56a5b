package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

/**
 * A validator for ISubDefinedAttribute.
 */
public interface ISubDefinedAttributeValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the variable.
   *
   * @model kind="operation"
   */
  boolean validateVariable(Reference variable);

  /**
   * Validates the i sub expression.
   *
   * @model kind="operation"
   */
  boolean validateISubExpression(List<String> iSubExpression);
}
