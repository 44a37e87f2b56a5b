// Stand-in for the maker's SOAP 1.2 WSDL binding model (com.ibm.xwt.wsdl.binding.soap12, which no registry serves):
// soap12:header (the message and part it names, use, encoding style, namespace).
package com.ibm.xwt.wsdl.binding.soap12;

import org.eclipse.wst.wsdl.ExtensibilityElement;

/**
 * The soap12:header extension element of a binding operation's input or output (SOAP 1.2 binding):
 * the message and part it carries, its use, encoding styles and namespace.
 */
public interface SOAP12Header extends ExtensibilityElement, javax.wsdl.extensions.soap12.SOAP12Header {

	/** The message the header names (its message attribute), looked up in the definition containing the header; null when it is in none or the definition lacks it. */
	default org.eclipse.wst.wsdl.Message getEMessage() {
		javax.xml.namespace.QName name = getMessage();
		if (name == null)
			return null;
		for (org.eclipse.emf.ecore.EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof org.eclipse.wst.wsdl.Definition)
				return (org.eclipse.wst.wsdl.Message) ((org.eclipse.wst.wsdl.Definition) o).getMessage(name);
		return null;
	}

	/** The part of the header's message that the header names (its part attribute, resolved); null when either is missing. */
	default org.eclipse.wst.wsdl.Part getEPart() {
		org.eclipse.wst.wsdl.Message message = getEMessage();
		if (message == null || getPart() == null)
			return null;
		return (org.eclipse.wst.wsdl.Part) message.getPart(getPart());
	}

	/** Names the part (its part attribute: the part's name; null removes it). */
	default void setEPart(org.eclipse.wst.wsdl.Part part) {
		setPart(part == null ? null : part.getName());
	}
}
