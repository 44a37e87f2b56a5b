// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an element of a WSDL definition, with its DOM element, its documentation element and the definition enclosing it.
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Element;

public interface WSDLElement extends EObject, javax.wsdl.WSDLElement {

	Element getElement();

	/** The WSDL element that contains this one (an operation's port type); null for a top element. */
	default WSDLElement getContainer() {
		for (org.eclipse.emf.ecore.EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof WSDLElement)
				return (WSDLElement) o;
		return null;
	}

	Definition getEnclosingDefinition();

	void setDocumentationElement(Element documentationElement);

	/**
	 * Brings the element's DOM element up to date with the model before DOM children are added
	 * to it. The stand-in's elements are read from and written to their DOM element directly,
	 * so only an element that has none yet has something to do (see DefinitionImpl).
	 */
	default void updateElement() {
	}

	/** As updateElement(); the stand-in's elements hold their DOM directly, so a deep update does no more. */
	default void updateElement(boolean deep) {
		updateElement();
	}

	/** The element's wsdl:documentation child element; null when it has none or has no DOM element. */
	default Element getDocumentationElement() {
		Element element = getElement();
		if (element == null)
			return null;
		for (org.w3c.dom.Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
			if (child instanceof Element && (name.equals("documentation") || name.endsWith(":documentation"))) //$NON-NLS-1$ //$NON-NLS-2$
				return (Element) child;
		}
		return null;
	}

	/** The value (text) of the namespace-qualified attribute of the element's DOM element; null when it has none. */
	default Object getExtensionAttribute(javax.xml.namespace.QName name) {
		Element element = getElement();
		String namespaceURI = name.getNamespaceURI() == null || name.getNamespaceURI().length() == 0 ? null : name.getNamespaceURI();
		if (element == null || !element.hasAttributeNS(namespaceURI, name.getLocalPart()))
			return null;
		return element.getAttributeNS(namespaceURI, name.getLocalPart());
	}

	/** Sets (a null value removes) the attribute on the element's DOM element. */
	default void setExtensionAttribute(javax.xml.namespace.QName name, Object value) {
		Element element = getElement();
		if (element == null)
			throw new UnsupportedOperationException("the element has no DOM element to hold the attribute"); //$NON-NLS-1$
		String namespaceURI = name.getNamespaceURI() == null || name.getNamespaceURI().length() == 0 ? null : name.getNamespaceURI();
		if (value == null)
			element.removeAttributeNS(namespaceURI, name.getLocalPart());
		else
			element.setAttributeNS(namespaceURI, name.getLocalPart(), String.valueOf(value));
	}

	/** The namespace-qualified (non-WSDL, non-xmlns) attributes of the element's DOM element, by qualified name. */
	default java.util.Map getExtensionAttributes() {
		java.util.Map result = new java.util.LinkedHashMap();
		Element element = getElement();
		if (element == null)
			return result;
		org.w3c.dom.NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			org.w3c.dom.Node attribute = attributes.item(i);
			String namespaceURI = attribute.getNamespaceURI();
			if (namespaceURI != null && !"http://www.w3.org/2000/xmlns/".equals(namespaceURI) //$NON-NLS-1$
					&& !"http://schemas.xmlsoap.org/wsdl/".equals(namespaceURI)) //$NON-NLS-1$
				result.put(new javax.xml.namespace.QName(namespaceURI, attribute.getLocalName()), attribute.getNodeValue());
		}
		return result;
	}

	default java.util.List getNativeAttributeNames() {
		throw new UnsupportedOperationException();
	}

	/** Only extensible elements (ExtensibleElement) hold extension elements. */
	default java.util.List getExtensibilityElements() {
		throw new UnsupportedOperationException();
	}

	default void addExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement element) {
		throw new UnsupportedOperationException();
	}

	default javax.wsdl.extensions.ExtensibilityElement removeExtensibilityElement(javax.wsdl.extensions.ExtensibilityElement element) {
		throw new UnsupportedOperationException();
	}

	/** Records the definition enclosing the element (the stand-in's elements that keep one override this). */
	default void setEnclosingDefinition(Definition definition) {
		throw new UnsupportedOperationException();
	}
}
