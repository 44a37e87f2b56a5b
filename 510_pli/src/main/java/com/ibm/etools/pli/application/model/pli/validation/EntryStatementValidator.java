package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.EntryOption;
import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

/**
 * A validator for EntryStatement.
 */
public interface EntryStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the parameters.
   *
   * @model kind="operation"
   */
  boolean validateParameters(List<Reference> parameters);

  /**
   * Validates the returns.
   *
   * @model kind="operation"
   */
  boolean validateReturns(List<Attribute> returns);

  /**
   * Validates the options.
   *
   * @model kind="operation"
   */
  boolean validateOptions(List<EntryOption> options);

  /**
   * Validates the scope attribute.
   *
   * @model kind="operation"
   */
  boolean validateScopeAttribute(Attribute scopeAttribute);
}
