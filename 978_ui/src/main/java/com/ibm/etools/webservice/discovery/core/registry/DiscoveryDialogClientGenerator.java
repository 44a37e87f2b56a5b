package com.ibm.etools.webservice.discovery.core.registry;

/**
 * A generator of the Web service client (proxy bean) for a WSDL chosen in the discovery dialog, as kept by
 * the WebServiceClientGeneratorRegistry.
 */
public interface DiscoveryDialogClientGenerator {
}
