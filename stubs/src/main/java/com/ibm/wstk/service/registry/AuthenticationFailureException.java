package com.ibm.wstk.service.registry;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a failure of the toolkit. */
public class AuthenticationFailureException extends ServiceRegistryProxyException {
  public AuthenticationFailureException() {
  }

  public AuthenticationFailureException(String message) {
    super(message);
  }
}
