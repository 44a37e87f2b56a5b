package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.DataListFormatListSpecifications;

import java.util.List;

/**
 * A validator for EditDataSpecification.
 */
public interface EditDataSpecificationValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the data format specs.
   *
   * @model kind="operation"
   */
  boolean validateDataFormatSpecs(List<DataListFormatListSpecifications> dataFormatSpecs);
}
