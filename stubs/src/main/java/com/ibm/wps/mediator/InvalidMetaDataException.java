// Stand-in for the portal server's mediator API com.ibm.wps.mediator (the maker's, not served): just what the EIS tools call.
package com.ibm.wps.mediator;

/** The mediator metadata cannot be turned into a schema. */
public class InvalidMetaDataException extends MediatorException {
  public InvalidMetaDataException(String message) { super(message); }
}
