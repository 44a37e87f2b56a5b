package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * A validator for DotQualifiedReference.
 */
public interface DotQualifiedReferenceValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the structure.
   *
   * @model kind="operation"
   */
  boolean validateStructure(Reference structure);

  /**
   * Validates the member.
   *
   * @model kind="operation"
   */
  boolean validateMember(Reference member);
}
