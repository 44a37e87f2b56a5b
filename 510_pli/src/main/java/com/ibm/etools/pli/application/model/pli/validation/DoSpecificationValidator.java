package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LoopCondition;
import com.ibm.etools.pli.application.model.pli.RepetitionCondition;

/**
 * A validator for DoSpecification.
 */
public interface DoSpecificationValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates an expression.
   *
   * @model kind="operation"
   */
  boolean validateExpression(Expression expression);

  /**
   * Validates a repetition condition.
   *
   * @model kind="operation"
   */
  boolean validateRepetitionCondition(RepetitionCondition repetitionCondition);

  /**
   * Validates a loop condition.
   *
   * @model kind="operation"
   */
  boolean validateLoopCondition(LoopCondition loopCondition);
}
