// Stand-in for the portal server's mediator API com.ibm.wps.mediator (the maker's, not served): just what the EIS tools call.
package com.ibm.wps.mediator;

public class MediatorException extends Exception {
  public MediatorException(String message) { super(message); }
  public MediatorException(String message, Throwable cause) { super(message, cause); }
}
