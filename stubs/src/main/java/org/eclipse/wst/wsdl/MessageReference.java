// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an operation input, output or fault that refers to a message.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;

public interface MessageReference extends WSDLElement {

	Message getEMessage();

	/** The stand-in keeps the model only: a message reference is not backed by a DOM element. */
	default org.w3c.dom.Element getElement() {
		return null;
	}

	/** The definition containing the message reference; null when it is in none. */
	default Definition getEnclosingDefinition() {
		for (EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}

	default void setDocumentationElement(org.w3c.dom.Element documentationElement) {
		throw new UnsupportedOperationException();
	}

	/** The name of the input, output or fault; the stand-in keeps none (the name is optional for inputs and outputs). */
	default String getName() {
		return null;
	}

	default void setName(String name) {
		throw new UnsupportedOperationException();
	}

	/** The message carried (the same as getEMessage). */
	default Message getMessage() {
		return getEMessage();
	}

	default void setMessage(javax.wsdl.Message message) {
		throw new UnsupportedOperationException();
	}
}
