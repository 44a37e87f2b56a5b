// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// a SOAP extension element: its name in the SOAP binding namespace and its attributes (the base of the
// soap:binding, body, operation, address, header, headerfault and fault classes, each a SOAP element of its own kind).
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.impl.EObjectImpl;

public class SOAPElementImpl extends org.eclipse.wst.wsdl.internal.impl.WSDLElementImpl implements org.eclipse.wst.wsdl.ExtensibilityElement {

	public static final String SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/"; //$NON-NLS-1$

	private QName elementType;

	private Boolean required;

	private java.util.List parts;

	private java.util.List encodingStyles;

	private final Map<String, String> attributes = new LinkedHashMap<String, String>();

	public SOAPElementImpl(String localName) {
		this.elementType = new QName(SOAP_NS, localName);
	}

	public QName getElementType() {
		return elementType;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setStyle(String value) {
		attributes.put("style", value); //$NON-NLS-1$
	}

	public void setTransportURI(String value) {
		attributes.put("transport", value); //$NON-NLS-1$
	}

	public void setUse(String value) {
		attributes.put("use", value); //$NON-NLS-1$
	}

	public void setSoapActionURI(String value) {
		attributes.put("soapAction", value); //$NON-NLS-1$
	}

	public void setLocationURI(String value) {
		attributes.put("location", value); //$NON-NLS-1$
	}

	public String getLocationURI() {
		return attributes.get("location"); //$NON-NLS-1$
	}

	public String getStyle() {
		return attributes.get("style"); //$NON-NLS-1$
	}

	public String getTransportURI() {
		return attributes.get("transport"); //$NON-NLS-1$
	}

	public String getUse() {
		return attributes.get("use"); //$NON-NLS-1$
	}

	public String getSoapActionURI() {
		return attributes.get("soapAction"); //$NON-NLS-1$
	}

	public void setNamespaceURI(String value) {
		attributes.put("namespace", value); //$NON-NLS-1$
	}

	public String getNamespaceURI() {
		return attributes.get("namespace"); //$NON-NLS-1$
	}

	/** The names of the message parts a soap:body carries (its parts attribute); null when all parts are. */
	public void setParts(java.util.List parts) {
		this.parts = parts;
		if (parts == null)
			attributes.remove("parts"); //$NON-NLS-1$
		else
			attributes.put("parts", join(parts)); //$NON-NLS-1$
	}

	public java.util.List getParts() {
		return parts;
	}

	/** The encoding style URIs of a soap:body (its encodingStyle attribute). */
	public void setEncodingStyles(java.util.List encodingStyles) {
		this.encodingStyles = encodingStyles;
		if (encodingStyles == null)
			attributes.remove("encodingStyle"); //$NON-NLS-1$
		else
			attributes.put("encodingStyle", join(encodingStyles)); //$NON-NLS-1$
	}

	public java.util.List getEncodingStyles() {
		return encodingStyles;
	}

	private static String join(java.util.List values) {
		StringBuilder result = new StringBuilder();
		for (Object value : values) {
			if (result.length() > 0)
				result.append(' ');
			result.append(value);
		}
		return result.toString();
	}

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

	/** The element as it is written: a new DOM element with the element's name and attributes. */
	public org.w3c.dom.Element getElement() {
		org.w3c.dom.Document document;
		try {
			document = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		org.w3c.dom.Element element = document.createElementNS(elementType.getNamespaceURI(), "soap:" + elementType.getLocalPart()); //$NON-NLS-1$
		for (Map.Entry<String, String> attribute : attributes.entrySet())
			element.setAttribute(attribute.getKey(), attribute.getValue());
		return element;
	}
}
