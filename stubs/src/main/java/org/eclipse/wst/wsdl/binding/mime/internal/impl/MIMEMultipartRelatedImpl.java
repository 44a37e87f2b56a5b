// Stand-in for the Web Tools WSDL model's MIME binding (org.eclipse.wst.wsdl.binding.mime, which no registry serves):
// a mime:multipartRelated extension element and its mime:part elements.
package org.eclipse.wst.wsdl.binding.mime.internal.impl;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.wsdl.extensions.mime.MIMEPart;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MIMEMultipartRelatedImpl extends EObjectImpl implements org.eclipse.wst.wsdl.binding.mime.MIMEMultipartRelated {

	private static final long serialVersionUID = 1L;

	private QName elementType = new QName("http://schemas.xmlsoap.org/wsdl/mime/", "multipartRelated"); //$NON-NLS-1$ //$NON-NLS-2$

	private Boolean required;

	private final EList mimeParts = new BasicEList();

	/** The element's mime:part elements (the live list). */
	public EList getEMIMEPart() {
		return mimeParts;
	}

	public void addMIMEPart(MIMEPart part) {
		mimeParts.add(part);
	}

	public MIMEPart removeMIMEPart(MIMEPart part) {
		return mimeParts.remove(part) ? part : null;
	}

	public List getMIMEParts() {
		return mimeParts;
	}

	public void setElementType(QName elementType) {
		this.elementType = elementType;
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

	/** The element has no attributes. */
	public Map<String, String> getAttributes() {
		return Collections.emptyMap();
	}

	/** The element as it is written: a new DOM element with the element's name. */
	public org.w3c.dom.Element getElement() {
		return newElement(elementType, getAttributes());
	}

	/** A new DOM element (prefix mime) with the name and attributes. */
	static org.w3c.dom.Element newElement(QName elementType, Map<String, String> attributes) {
		org.w3c.dom.Document document;
		try {
			document = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		org.w3c.dom.Element element = document.createElementNS(elementType.getNamespaceURI(), "mime:" + elementType.getLocalPart()); //$NON-NLS-1$
		for (Map.Entry<String, String> attribute : attributes.entrySet())
			element.setAttribute(attribute.getKey(), attribute.getValue());
		return element;
	}
}
