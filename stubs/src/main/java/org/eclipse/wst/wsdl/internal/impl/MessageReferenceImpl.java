// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an operation input or output: its name, the message it carries, the operation holding it and
// the definition enclosing it.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.WSDLElement;
import org.w3c.dom.Element;

public abstract class MessageReferenceImpl extends EObjectImpl implements MessageReference {

	private String name;
	private Message message;
	private WSDLElement container;
	private Definition enclosingDefinition;
	private Element documentationElement;
	private final java.util.List extensibilityElements = new java.util.ArrayList();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Message getEMessage() {
		return message;
	}

	public Message getMessage() {
		return message;
	}

	/** Sets the message carried (a message of this model). */
	public void setMessage(javax.wsdl.Message message) {
		this.message = (Message) message;
	}

	/** Records the operation holding the input or output (NamedElementImpl does this when it is set). */
	void setContainer(WSDLElement container) {
		this.container = container;
	}

	/** The operation holding the input or output; else its EMF container. */
	public WSDLElement getContainer() {
		return container != null ? container : MessageReference.super.getContainer();
	}

	/** The operation holding the input or output (the stand-in's lists do not contain); else the EMF container. */
	@Override
	public org.eclipse.emf.ecore.EObject eContainer() {
		return container != null ? container : super.eContainer();
	}

	public void setEnclosingDefinition(Definition definition) {
		this.enclosingDefinition = definition;
	}

	/** The definition set; else the one enclosing the operation holding it, or an EMF container. */
	public Definition getEnclosingDefinition() {
		if (enclosingDefinition != null)
			return enclosingDefinition;
		if (container != null)
			return container.getEnclosingDefinition();
		return MessageReference.super.getEnclosingDefinition();
	}

	public void setDocumentationElement(Element documentationElement) {
		this.documentationElement = documentationElement;
	}

	public Element getDocumentationElement() {
		return documentationElement;
	}

	/** The input's or output's extension elements (the live list). */
	public java.util.List getExtensibilityElements() {
		return extensibilityElements;
	}

	public void addExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement element) {
		extensibilityElements.add(element);
	}

	public javax.wsdl.extensions.ExtensibilityElement removeExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement element) {
		return extensibilityElements.remove(element) ? element : null;
	}

	@Override
	public String toString() {
		return name != null ? name : String.valueOf(message);
	}
}
