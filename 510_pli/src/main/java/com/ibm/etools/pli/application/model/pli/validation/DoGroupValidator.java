package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.StructureNode;

import java.util.List;

/**
 * A validator for DoGroup.
 */
public interface DoGroupValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates a do statement.
   *
   * @model kind="operation"
   */
  boolean validateDoStatement(NodeReference doStatement);

  /**
   * Validates the contents.
   *
   * @model kind="operation"
   */
  boolean validateContents(List<StructureNode> contents);

  /**
   * Validates the end statement.
   *
   * @model kind="operation"
   */
  boolean validateEndStatement(NodeReference endStatement);
}
