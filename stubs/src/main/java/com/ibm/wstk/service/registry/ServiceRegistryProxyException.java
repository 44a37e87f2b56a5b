package com.ibm.wstk.service.registry;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a failure of the toolkit. */
public class ServiceRegistryProxyException extends com.ibm.wstk.WSTKException {
  public ServiceRegistryProxyException() {
  }

  public ServiceRegistryProxyException(String message) {
    super(message);
  }
}
