package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.StructurePart;

import java.util.List;

/**
 * A validator for FactoredStructurePartItem.
 */
public interface FactoredStructurePartItemValidator {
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
  boolean validateParts(List<StructurePart> parts);
}
