package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.GenericDescriptor;
import com.ibm.etools.pli.application.model.pli.Reference;

import java.util.List;

/**
 * A validator for EntryWhenReference.
 */
public interface EntryWhenReferenceValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the entry.
   *
   * @model kind="operation"
   */
  boolean validateEntry(Reference entry);

  /**
   * Validates the descriptors.
   *
   * @model kind="operation"
   */
  boolean validateDescriptors(List<GenericDescriptor> descriptors);
}
