package com.ibm.wstk.service.util;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a failure of the toolkit. */
public class InvalidCategoryException extends com.ibm.wstk.WSTKException {
  public InvalidCategoryException() {
  }

  public InvalidCategoryException(String message) {
    super(message);
  }
}
