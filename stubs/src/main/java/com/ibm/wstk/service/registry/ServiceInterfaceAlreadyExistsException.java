package com.ibm.wstk.service.registry;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a failure of the toolkit. */
public class ServiceInterfaceAlreadyExistsException extends ServiceRegistryProxyException {
  public ServiceInterfaceAlreadyExistsException() {
  }

  public ServiceInterfaceAlreadyExistsException(String message) {
    super(message);
  }
}
