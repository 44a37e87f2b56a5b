package com.ibm.etools.webservice.discovery.core.datamodel;

/** One port of a WSDL service with its SOAP address and the binding it uses. */
public class SOAPAddressPortInfo {
	private final String portName;
	private final String bindingQNameString;
	private final String soapAddress;

	public SOAPAddressPortInfo(String portName, String bindingQNameString, String soapAddress) {
		this.portName = portName;
		this.bindingQNameString = bindingQNameString;
		this.soapAddress = soapAddress;
	}

	public String getPortName() {
		return portName;
	}

	public String getBindingQNameString() {
		return bindingQNameString;
	}

	public String getSoapAddress() {
		return soapAddress;
	}
}
