/*
 * Contract for building a complete outgoing WSRP SOAP request; the caller passes one of the three
 * port-name constants below, and that choice decides which operation the body carries.
 */
package com.ibm.etools.portal.internal.wsrp.connection;

import com.ibm.etools.portal.internal.wsrp.ConsumerCapabilities;
import com.ibm.etools.portal.internal.wsrp.Producer;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public interface WSRPRequestFactory {
	
	public static final String servicePortName = "WSRPServiceDescriptionService";
	public static final String registrationPortName = "WSRPRegistrationService";
	public static final String deregistrationPortName = "WSRPDeregistrationService";
	
	public SOAPMessage createRequest(String portName, Producer producer,
			ConsumerCapabilities consumerCap) throws SOAPException;
}
