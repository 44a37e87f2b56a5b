// Stand-in for the maker's SOAP 1.2 WSDL binding model (com.ibm.xwt.wsdl.binding.soap12, which no registry serves):
// soap12:body (use, parts, encoding style, namespace).
package com.ibm.xwt.wsdl.binding.soap12;

import org.eclipse.wst.wsdl.ExtensibilityElement;

/**
 * The soap12:body extension element of a binding operation's input or output (SOAP 1.2 binding):
 * its use, parts, encoding styles and namespace.
 */
public interface SOAP12Body extends ExtensibilityElement, javax.wsdl.extensions.soap12.SOAP12Body {
}
