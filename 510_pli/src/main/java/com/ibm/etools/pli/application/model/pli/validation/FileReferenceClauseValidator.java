package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * A validator for FileReferenceClause.
 */
public interface FileReferenceClauseValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the file reference.
   *
   * @model kind="operation"
   */
  boolean validateFileReference(Reference fileReference);
}
