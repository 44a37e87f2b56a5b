package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DoSpecification;
import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

/**
 * A validator for DoType3.
 */
public interface DoType3Validator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the reference.
   *
   * @model kind="operation"
   */
  boolean validateReference(Reference reference);

  /**
   * Validates the do specifications.
   *
   * @model kind="operation"
   */
  boolean validateSpecifications(List<DoSpecification> specifications);
}
