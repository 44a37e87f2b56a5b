package com.ibm.wstk.service.registry;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a failure of the toolkit. */
public class ServiceAlreadyExistsException extends ServiceRegistryProxyException {
  public ServiceAlreadyExistsException() {
  }

  public ServiceAlreadyExistsException(String message) {
    super(message);
  }
}
