package com.ibm.etools.mapping.codegen.esql;

/**
 * Checked exception for failures in ESQL code generation.
 */
public class CodeGenException extends Exception {
  /**
   * Class constructor.
   */
  public CodeGenException() {
    super();
  }

  /**
   * Class constructor.
   * 
   * @param message String
   */
  public CodeGenException(String message) {
    super(message);
  }

}
