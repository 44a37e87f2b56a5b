// Stand-in for the maker's SOAP 1.2 WSDL binding model (com.ibm.xwt.wsdl.binding.soap12, which no registry serves):
// a SOAP 1.2 extension element: its name in the SOAP 1.2 binding namespace and its attributes.
package com.ibm.xwt.wsdl.binding.soap12.internal.impl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.ibm.xwt.wsdl.binding.soap12.SOAP12Address;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Binding;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Body;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Operation;

public class SOAP12ElementImpl extends EObjectImpl implements SOAP12Binding, SOAP12Body, SOAP12Operation, SOAP12Address {

	private static final long serialVersionUID = 1L;

	public static final String SOAP12_NS = "http://schemas.xmlsoap.org/wsdl/soap12/"; //$NON-NLS-1$

	private QName elementType;

	private Boolean required;

	private Boolean soapActionRequired;

	private List parts;

	private final Map<String, String> attributes = new LinkedHashMap<String, String>();

	public SOAP12ElementImpl(String localName) {
		this.elementType = new QName(SOAP12_NS, localName);
	}

	public QName getElementType() {
		return elementType;
	}

	public void setElementType(QName elementType) {
		this.elementType = elementType;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	/** Sets (a null value removes) the attribute. */
	protected void setAttribute(String name, String value) {
		if (value == null)
			attributes.remove(name);
		else
			attributes.put(name, value);
	}

	public void setStyle(String value) {
		setAttribute("style", value); //$NON-NLS-1$
	}

	public String getStyle() {
		return attributes.get("style"); //$NON-NLS-1$
	}

	public void setTransportURI(String value) {
		setAttribute("transport", value); //$NON-NLS-1$
	}

	public String getTransportURI() {
		return attributes.get("transport"); //$NON-NLS-1$
	}

	public void setUse(String value) {
		setAttribute("use", value); //$NON-NLS-1$
	}

	public String getUse() {
		return attributes.get("use"); //$NON-NLS-1$
	}

	public void setEncodingStyle(String value) {
		setAttribute("encodingStyle", value); //$NON-NLS-1$
	}

	public String getEncodingStyle() {
		return attributes.get("encodingStyle"); //$NON-NLS-1$
	}

	public void setNamespaceURI(String value) {
		setAttribute("namespace", value); //$NON-NLS-1$
	}

	public String getNamespaceURI() {
		return attributes.get("namespace"); //$NON-NLS-1$
	}

	public void setSoapActionURI(String value) {
		setAttribute("soapAction", value); //$NON-NLS-1$
	}

	public String getSoapActionURI() {
		return attributes.get("soapAction"); //$NON-NLS-1$
	}

	public void setSoapActionRequired(Boolean value) {
		this.soapActionRequired = value;
		setAttribute("soapActionRequired", value == null ? null : value.toString()); //$NON-NLS-1$
	}

	public Boolean getSoapActionRequired() {
		return soapActionRequired;
	}

	public void setLocationURI(String value) {
		setAttribute("location", value); //$NON-NLS-1$
	}

	public String getLocationURI() {
		return attributes.get("location"); //$NON-NLS-1$
	}

	/** The message parts a soap12:body carries (its parts attribute: their names); null when all parts are. */
	public void setParts(List parts) {
		this.parts = parts;
		if (parts == null) {
			attributes.remove("parts"); //$NON-NLS-1$
			return;
		}
		StringBuilder names = new StringBuilder();
		for (Object part : parts) {
			if (names.length() > 0)
				names.append(' ');
			names.append(part instanceof javax.wsdl.Part ? ((javax.wsdl.Part) part).getName() : part);
		}
		attributes.put("parts", names.toString()); //$NON-NLS-1$
	}

	public List getParts() {
		return parts;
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
		org.w3c.dom.Element element = document.createElementNS(elementType.getNamespaceURI(), "soap12:" + elementType.getLocalPart()); //$NON-NLS-1$
		for (Map.Entry<String, String> attribute : attributes.entrySet())
			element.setAttribute(attribute.getKey(), attribute.getValue());
		return element;
	}
}
