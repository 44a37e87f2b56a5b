package com.ibm.xwt.wsdl.binding.soap12;

import org.eclipse.wst.wsdl.ExtensibilityElement;

/**
 * The soap12:address extension element of a WSDL port (SOAP 1.2 binding): the location URI of the
 * endpoint.
 */
public interface SOAP12Address extends ExtensibilityElement, javax.wsdl.extensions.soap12.SOAP12Address {
}
