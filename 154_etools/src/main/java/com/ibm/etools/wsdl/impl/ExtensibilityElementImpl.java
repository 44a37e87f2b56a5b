/* Own gap (older WSDL model, see com.ibm.etools.wsdl.WSDLPackage): an extensibility element kept as a DOM element. */
package com.ibm.etools.wsdl.impl;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class ExtensibilityElementImpl implements ExtensibilityElement {
	private static final long serialVersionUID = 1L;
	protected QName elementType;
	protected Boolean required;
	protected Element element;

	public void setElementType(QName elementType) {
		this.elementType = elementType;
		if (element == null && elementType != null) {
			try {
				element = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
					.createElementNS(elementType.getNamespaceURI(), elementType.getLocalPart());
			} catch (javax.xml.parsers.ParserConfigurationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public QName getElementType() {
		return elementType;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Boolean getRequired() {
		return required;
	}

	/** The DOM element holding the extension's attributes. */
	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}
}
