// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a message with its qualified name and its parts by name.
package org.eclipse.wst.wsdl;

import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface Message extends WSDLElement, javax.wsdl.Message {

	QName getQName();

	Map getParts();

	/** The message's parts (the values of getParts). */
	default org.eclipse.emf.common.util.EList getEParts() {
		return new org.eclipse.emf.common.util.BasicEList(getParts().values());
	}

	/** The parts in declaration order (all of them: the parameter order list is not used here). */
	default java.util.List getOrderedParts(java.util.List partOrder) {
		return new java.util.ArrayList(getParts().values());
	}

	default void setQName(QName name) {
		throw new UnsupportedOperationException();
	}

	/** Adds the part to getParts, under its name. */
	default void addPart(javax.wsdl.Part part) {
		getParts().put(part.getName(), part);
	}

	/** The part of that name; null when the message has none. */
	default javax.wsdl.Part getPart(String name) {
		return (javax.wsdl.Part) getParts().get(name);
	}

	/** Removes the part of that name from getParts; gives it back, or null when there is none. */
	default javax.wsdl.Part removePart(String name) {
		return (javax.wsdl.Part) getParts().remove(name);
	}

	default void setUndefined(boolean undefined) {
		throw new UnsupportedOperationException();
	}

	/** The stand-in model holds only messages a definition declares, so none is undefined. */
	default boolean isUndefined() {
		return false;
	}

	/** The stand-in keeps the model only: a message is not backed by a DOM element. */
	default org.w3c.dom.Element getElement() {
		return null;
	}

	/** The definition containing the message; null when it is in none. */
	default Definition getEnclosingDefinition() {
		for (EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}

	default void setDocumentationElement(org.w3c.dom.Element documentationElement) {
		throw new UnsupportedOperationException();
	}

}
