package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bounds;

import java.util.List;

/**
 * A validator for GenericDescriptorAttributes.
 */
public interface GenericDescriptorAttributesValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the bounds.
   *
   * @model kind="operation"
   */
  boolean validateBounds(List<Bounds> bounds);

  /**
   * Validates the attributes.
   *
   * @model kind="operation"
   */
  boolean validateAttributes(List<Attribute> attributes);
}
