// Stand-in for the portal server's mediator API com.ibm.wps.mediator (the maker's, not served): just what the EIS tools call.
package com.ibm.wps.mediator;

/** A mediator failure in reaching the back-end system. */
public class ConnectionException extends MediatorException {
  public ConnectionException(String message) { super(message); }
  public ConnectionException(String message, Throwable cause) { super(message, cause); }
}
