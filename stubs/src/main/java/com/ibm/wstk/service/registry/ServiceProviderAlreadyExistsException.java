package com.ibm.wstk.service.registry;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a failure of the toolkit. */
public class ServiceProviderAlreadyExistsException extends ServiceRegistryProxyException {
  public ServiceProviderAlreadyExistsException() {
  }

  public ServiceProviderAlreadyExistsException(String message) {
    super(message);
  }
}
