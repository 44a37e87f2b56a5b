package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DefaultClause;

import java.util.List;

/**
 * A validator for FactoredDefaultClause.
 */
public interface FactoredDefaultClauseValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the factored clauses.
   *
   * @model kind="operation"
   */
  boolean validateFactoredClauses(List<DefaultClause> factoredClauses);
}
