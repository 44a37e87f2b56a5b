package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.LoopCondition;

/**
 * A validator for DoType2.
 */
public interface DoType2Validator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the loop condition.
   *
   * @model kind="operation"
   */
  boolean validateLoopCondition(LoopCondition loopCondition);
}
