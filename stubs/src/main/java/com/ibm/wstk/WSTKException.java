package com.ibm.wstk;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a failure of the toolkit. */
public class WSTKException extends Exception {
  public WSTKException() {
  }

  public WSTKException(String message) {
    super(message);
  }
}
