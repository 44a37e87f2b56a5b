// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// an unknown extension element: its qualified name and attributes are read from the DOM element it holds.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class UnknownExtensibilityElementImpl extends EObjectImpl implements UnknownExtensibilityElement {

	private Element element;

	private QName elementType;

	private Boolean required;

	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}

	/** The element's namespace and local name (its tag name when it was made without a namespace); null without an element. */
	public QName getElementType() {
		if (elementType != null)
			return elementType;
		if (element == null)
			return null;
		String localName = element.getLocalName() != null ? element.getLocalName() : element.getTagName();
		int colon = localName.indexOf(':');
		if (colon >= 0)
			localName = localName.substring(colon + 1);
		return new QName(element.getNamespaceURI() == null ? "" : element.getNamespaceURI(), localName); //$NON-NLS-1$
	}

	/** Sets the qualified name the element reports (instead of its DOM element's). */
	public void setElementType(QName elementType) {
		this.elementType = elementType;
	}

	/** The wsdl:required flag set; null when none was set. */
	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Map<String, String> getAttributes() {
		Map<String, String> attributes = new LinkedHashMap<String, String>();
		if (element != null) {
			NamedNodeMap map = element.getAttributes();
			for (int i = 0; i < map.getLength(); i++) {
				Attr attr = (Attr) map.item(i);
				attributes.put(attr.getName(), attr.getValue());
			}
		}
		return attributes;
	}

	/** The WSDL element holding the extension element (recorded when it is added to one); else its EMF container. */
	private org.eclipse.wst.wsdl.WSDLElement container;

	void setContainer(org.eclipse.wst.wsdl.WSDLElement container) {
		this.container = container;
	}

	public org.eclipse.wst.wsdl.WSDLElement getContainer() {
		return container != null ? container : UnknownExtensibilityElement.super.getContainer();
	}

	/** The WSDL element holding the extension element (the stand-in's lists do not contain); else the EMF container. */
	@Override
	public org.eclipse.emf.ecore.EObject eContainer() {
		return container != null ? container : super.eContainer();
	}
}
