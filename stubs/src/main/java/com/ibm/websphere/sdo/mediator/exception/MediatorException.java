// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.websphere.sdo.mediator.exception;

public class MediatorException extends Exception {
  public MediatorException() { super(); }
  public MediatorException(String message) { super(message); }
  public MediatorException(String message, Throwable cause) { super(message, cause); }
}
