// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the input of an operation and the message it carries.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;

public interface Input extends MessageReference, javax.wsdl.Input {

	Message getEMessage();

	/** The message carried (the same as getEMessage). */
	default Message getMessage() {
		return getEMessage();
	}

	default String getName() {
		return MessageReference.super.getName();
	}

	default void setName(String name) {
		MessageReference.super.setName(name);
	}

	default void setMessage(javax.wsdl.Message message) {
		MessageReference.super.setMessage(message);
	}
}
