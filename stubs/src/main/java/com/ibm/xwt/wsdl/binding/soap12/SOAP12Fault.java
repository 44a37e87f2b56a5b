// Stand-in for the maker's SOAP 1.2 WSDL binding model (com.ibm.xwt.wsdl.binding.soap12, which no registry serves):
// soap12:fault (name, use, encoding style, namespace).
package com.ibm.xwt.wsdl.binding.soap12;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAP12Fault extends ExtensibilityElement, javax.wsdl.extensions.soap12.SOAP12Fault {
}
