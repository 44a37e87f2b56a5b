// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// soap:header (use, namespace) and its soap:headerfault elements.
package org.eclipse.wst.wsdl.binding.soap;

import java.util.List;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPHeader extends ExtensibilityElement, javax.wsdl.extensions.soap.SOAPHeader {

	void setUse(String use);

	void setNamespaceURI(String namespaceURI);

	/** The header's SOAPHeaderFault elements (the live list). */
	List getHeaderFaults();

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

	/** The part of getEMessage the header names (its part attribute); null when either is missing. */
	default org.eclipse.wst.wsdl.Part getEPart() {
		org.eclipse.wst.wsdl.Message message = getEMessage();
		if (message == null || getPart() == null)
			return null;
		return (org.eclipse.wst.wsdl.Part) message.getPart(getPart());
	}

	/** Names the message (its message attribute: the message's qualified name; null removes it). */
	default void setEMessage(org.eclipse.wst.wsdl.Message message) {
		setMessage(message == null ? null : message.getQName());
	}

	/** Names the part (its part attribute: the part's name; null removes it). */
	default void setEPart(org.eclipse.wst.wsdl.Part part) {
		setPart(part == null ? null : part.getName());
	}
}
