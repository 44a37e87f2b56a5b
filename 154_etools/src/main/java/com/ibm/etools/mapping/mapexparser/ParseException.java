package com.ibm.etools.mapping.mapexparser;

/**
 * Thrown by MapExParser when a mapping expression does not follow the grammar; the message says
 * what was found, in which column, and what was expected.
 */
public class ParseException extends Exception {
  private static final long serialVersionUID = 1L;

  public ParseException() {
    super();
  }

  public ParseException(String message) {
    super(message);
  }
}
