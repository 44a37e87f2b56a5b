package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.StreamCopyOption;
import com.ibm.etools.pli.application.model.pli.StreamFileOption;
import com.ibm.etools.pli.application.model.pli.StreamSkipOption;

/**
 * A validator for GetFileStatement.
 */
public interface GetFileStatementValidator {
  /**
   * Adds additional constraints to those generated.
   *
   * @model kind="operation"
   */
  boolean validate();

  /**
   * Validates the file.
   *
   * @model kind="operation"
   */
  boolean validateFile(StreamFileOption file);

  /**
   * Validates the copy.
   *
   * @model kind="operation"
   */
  boolean validateCopy(StreamCopyOption copy);

  /**
   * Validates the skip.
   *
   * @model kind="operation"
   */
  boolean validateSkip(StreamSkipOption skip);
}
