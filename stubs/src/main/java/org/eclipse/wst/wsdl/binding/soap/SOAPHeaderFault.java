// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// soap:headerfault (use, namespace, and the message and part it names).
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPHeaderFault extends ExtensibilityElement, javax.wsdl.extensions.soap.SOAPHeaderFault {

	void setUse(String use);

	void setNamespaceURI(String namespaceURI);

	/** The message the header fault names (its message attribute), looked up in the definition containing it; null when it is in none or the definition lacks it. */
	default org.eclipse.wst.wsdl.Message getEMessage() {
		javax.xml.namespace.QName name = getMessage();
		if (name == null)
			return null;
		for (org.eclipse.emf.ecore.EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof org.eclipse.wst.wsdl.Definition)
				return (org.eclipse.wst.wsdl.Message) ((org.eclipse.wst.wsdl.Definition) o).getMessage(name);
		return null;
	}

	/** The part of getEMessage the header fault names (its part attribute); null when either is missing. */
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
