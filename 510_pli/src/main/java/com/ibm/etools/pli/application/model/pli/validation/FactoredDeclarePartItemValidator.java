package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DeclarePart;

import java.util.List;

/**
 * A validator for FactoredDeclarePartItem.
 */
public interface FactoredDeclarePartItemValidator {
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
  boolean validateParts(List<DeclarePart> parts);
}
