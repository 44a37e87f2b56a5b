// Stand-in for the maker's SOAP 1.2 WSDL binding model (com.ibm.xwt.wsdl.binding.soap12, which no registry serves):
// soap12:address (location).
package com.ibm.xwt.wsdl.binding.soap12;

import org.eclipse.wst.wsdl.ExtensibilityElement;

/**
 * The soap12:address extension element of a WSDL port (SOAP 1.2 binding): the location URI of the
 * endpoint.
 */
public interface SOAP12Address extends ExtensibilityElement, javax.wsdl.extensions.soap12.SOAP12Address {
}
