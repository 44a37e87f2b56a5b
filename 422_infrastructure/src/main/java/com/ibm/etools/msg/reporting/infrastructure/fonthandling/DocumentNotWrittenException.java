/*
 * A checked exception carrying only an optional message, which both constructors pass straight to
 * Exception; it adds no fields of its own.
 */
package com.ibm.etools.msg.reporting.infrastructure.fonthandling;

public class DocumentNotWrittenException extends Exception {


	static final String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp. 2005, 2008.";


	private static final long serialVersionUID = -828810539076689447L;



  public DocumentNotWrittenException() {
    super();
  }

  public DocumentNotWrittenException(String message) {
    super(message);
  }

  
}
