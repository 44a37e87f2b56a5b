// Stand-in for the Web Tools WSDL model's SOAP binding (org.eclipse.wst.wsdl.binding.soap, which no registry serves):
// a SOAP extension element: its name in the SOAP binding namespace and its attributes.
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;

public class SOAPElementImpl extends EObjectImpl implements SOAPBinding, SOAPBody, SOAPOperation, SOAPAddress {

	public static final String SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/"; //$NON-NLS-1$

	private final QName elementType;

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
}
