package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * A validator for EntryOtherwiseReference.
 */
public interface EntryOtherwiseReferenceValidator {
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
}
