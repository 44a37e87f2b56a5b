package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Reference;

/**
 * A validator for FetchPart.
 */
public interface FetchPartValidator {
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
   * Validates the set.
   *
   * @model kind="operation"
   */
  boolean validateSet(Reference set);

  /**
   * Validates the title.
   *
   * @model kind="operation"
   */
  boolean validateTitle(Expression title);
}
