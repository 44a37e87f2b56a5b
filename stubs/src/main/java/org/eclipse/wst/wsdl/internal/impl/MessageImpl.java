// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a message: its qualified name and its parts in order, and the definition enclosing it.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.w3c.dom.Element;

public class MessageImpl extends EObjectImpl implements Message {

	private QName qName;
	private boolean undefined;
	private Definition enclosingDefinition;
	private Element documentationElement;
	private final java.util.List extensibilityElements = new java.util.ArrayList();

	/** The parts in order; a part added records this message as its holder. */
	private final EList parts = new BasicEList() {
		private static final long serialVersionUID = 1L;

		@Override
		protected void didAdd(int index, Object part) {
			if (part instanceof PartImpl)
				((PartImpl) part).setMessage(MessageImpl.this);
		}
	};

	public QName getQName() {
		return qName;
	}

	public void setQName(QName qName) {
		this.qName = qName;
	}

	/** The parts in order (the live list). */
	public EList getEParts() {
		return parts;
	}

	/** The parts by name, in order (a copy: change the parts through addPart, removePart or getEParts). */
	public Map getParts() {
		Map result = new LinkedHashMap();
		for (Object part : parts)
			result.put(((javax.wsdl.Part) part).getName(), part);
		return result;
	}

	public void addPart(javax.wsdl.Part part) {
		parts.add(part);
	}

	public javax.wsdl.Part getPart(String name) {
		return (javax.wsdl.Part) getParts().get(name);
	}

	public javax.wsdl.Part removePart(String name) {
		javax.wsdl.Part part = getPart(name);
		if (part != null)
			parts.remove(part);
		return part;
	}

	/** The parts in the order named (all of them, in declaration order, for a null order). */
	public List getOrderedParts(List partOrder) {
		if (partOrder == null)
			return new BasicEList(parts);
		List result = new BasicEList();
		for (Object name : partOrder) {
			Object part = getPart((String) name);
			if (part != null)
				result.add(part);
		}
		return result;
	}

	public void setUndefined(boolean undefined) {
		this.undefined = undefined;
	}

	public boolean isUndefined() {
		return undefined;
	}

	public void setEnclosingDefinition(Definition definition) {
		this.enclosingDefinition = definition;
	}

	/** The definition set; else an EMF container. */
	public Definition getEnclosingDefinition() {
		return enclosingDefinition != null ? enclosingDefinition : Message.super.getEnclosingDefinition();
	}

	public void setDocumentationElement(Element documentationElement) {
		this.documentationElement = documentationElement;
	}

	public Element getDocumentationElement() {
		return documentationElement;
	}

	/** The message's extension elements (the live list). */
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
		return String.valueOf(qName);
	}
}
