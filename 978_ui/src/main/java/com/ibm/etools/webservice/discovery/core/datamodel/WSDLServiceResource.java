package com.ibm.etools.webservice.discovery.core.datamodel;

import javax.xml.namespace.QName;

/** A service of a WSDL document: its qualified name and its SOAP address ports. */
public class WSDLServiceResource extends WebServiceResource {
	private final QName qName;
	private final SOAPAddressPortInfo[] ports;

	public WSDLServiceResource(String wsdlURI, QName qName, String documentation, SOAPAddressPortInfo[] ports) {
		super(wsdlURI, documentation);
		this.qName = qName;
		this.ports = ports;
	}

	public QName getQName() {
		return qName;
	}

	public String getQNameString() {
		return qName.toString();
	}

	public SOAPAddressPortInfo[] getSoapAddressPortInformation() {
		return ports;
	}

	/** A service links to its ports' addresses only, not to other resources. */
	public WebServiceResource[] getLinkedResources() {
		return new WebServiceResource[0];
	}
}
