package com.ibm.wstk.service.definition;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a failure of the toolkit. */
public class InvalidServiceDefinitionException extends com.ibm.wstk.WSTKException {
  public InvalidServiceDefinitionException() {
  }

  public InvalidServiceDefinitionException(String message) {
    super(message);
  }
}
