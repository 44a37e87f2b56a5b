package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

/**
 * A validator for IfElseCompoundStatement.
 */
public interface IfElseCompoundStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the if statement.
   *
   * @model kind="operation"
   */
  boolean validateIfStatement(NodeReference ifStatement);

  /**
   * Validates the then unit.
   *
   * @model kind="operation"
   */
  boolean validateThenUnit(StructureNode thenUnit);

  /**
   * Validates the else statement.
   *
   * @model kind="operation"
   */
  boolean validateElseStatement(NodeReference elseStatement);

  /**
   * Validates the else unit.
   *
   * @model kind="operation"
   */
  boolean validateElseUnit(StructureNode elseUnit);
}
