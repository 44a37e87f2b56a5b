package com.ibm.wstk.service.util;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a failure of the toolkit. */
public class InvalidIdentifierException extends com.ibm.wstk.WSTKException {
  public InvalidIdentifierException() {
  }

  public InvalidIdentifierException(String message) {
    super(message);
  }
}
