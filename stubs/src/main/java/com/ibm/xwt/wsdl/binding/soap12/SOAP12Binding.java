// Stand-in for the maker's SOAP 1.2 WSDL binding model (com.ibm.xwt.wsdl.binding.soap12, which no registry serves):
// soap12:binding (style, transport).
package com.ibm.xwt.wsdl.binding.soap12;

import org.eclipse.wst.wsdl.ExtensibilityElement;

/**
 * The soap12:binding extension element of a WSDL binding (SOAP 1.2 binding): the binding style and
 * the transport URI.
 */
public interface SOAP12Binding extends ExtensibilityElement, javax.wsdl.extensions.soap12.SOAP12Binding {
}
