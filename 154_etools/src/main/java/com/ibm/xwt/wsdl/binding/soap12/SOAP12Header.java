package com.ibm.xwt.wsdl.binding.soap12;

import org.eclipse.wst.wsdl.ExtensibilityElement;

/**
 * The soap12:header extension element of a binding operation's input or output (SOAP 1.2 binding):
 * the message and part it carries, its use, encoding styles and namespace.
 */
public interface SOAP12Header extends ExtensibilityElement, javax.wsdl.extensions.soap12.SOAP12Header {

	/** The part of the header's message that the header names (its part attribute, resolved). */
	org.eclipse.wst.wsdl.Part getEPart();
}
