package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.EntryOptionType;

/**
 * A validator for EntryOption.
 */
public interface EntryOptionValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the entry option type.
   *
   * @model kind="operation"
   */
  boolean validateEntryOptionType(EntryOptionType entryOptionType);
}
