/*
 * Sends WSRP SOAP requests to a Producer's endpoints and wraps the replies in response objects.
 * Both get...Response methods call getResponse, log any SOAPException and pass a null reply on,
 * which yields a response object whose existsResponse is false. getResponse picks the endpoint
 * from the service name. It then builds the request through the request factory from the stored
 * producer and consumer capabilities, and sends it over a newly created connection.
 */
package com.ibm.etools.portal.internal.wsrp.connection;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.wsrp.ConsumerCapabilities;
import com.ibm.etools.portal.internal.wsrp.Producer;

import javax.xml.messaging.URLEndpoint;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.soap.SOAPConnectionFactoryImpl;

public class PortalWSRPOperation {
	
	private Producer fProducer;
	private ConsumerCapabilities fConsumer;

	public PortalWSRPOperation(Producer producer, ConsumerCapabilities consumer) {
		fProducer = producer;
		fConsumer = consumer;
	}

	public PortalServiceDescriptionResponse getServiceDescriptionResponse() {

		SOAPMessage reply = null;
		try {
			reply = getResponse("WSRPServiceDescriptionService");
		} catch (SOAPException e) {
			PortalEditorPlugin.getDefault().log(e);
			reply = null;
		}
		
		return new PortalServiceDescriptionResponse(reply);
	}

	/**
	 * operationName is passed on as the service name, so it selects both the registration endpoint
	 * and the request the factory builds.
	 */
	public PortalRegistrationResponse getRegistrationResponse(String operationName) {
		SOAPMessage reply = null;
		try {
			reply = getResponse(operationName);
		} catch (SOAPException e) {
			PortalEditorPlugin.getDefault().log(e);
			reply = null;
		}
		return new PortalRegistrationResponse(reply);
	}
	
	public SOAPMessage getResponse(String serviceName) throws SOAPException {
		String endPoint = null;
		// Service description calls go to the description endpoint; registration and
		// deregistration share the registration endpoint.
		if("WSRPServiceDescriptionService".equals(serviceName)) {
			endPoint = fProducer.getServiceDescriptionInterfaceEndpoint();
			
		} else if("WSRPRegistrationService".equals(serviceName) || "WSRPDeregistrationService".equals(serviceName)) {
			endPoint = fProducer.getRegistrationInterfaceEndpoint();
		}
		SOAPConnectionFactoryImpl _soapConnFactory = new SOAPConnectionFactoryImpl();
		SOAPConnection connection = null;
		connection = _soapConnFactory.createConnection();
		URLEndpoint destination = new URLEndpoint(endPoint);
		WSRPRequestFactory factory = WSRPRequestFactoryImpl.getInstance();
		SOAPMessage message = factory.createRequest(serviceName, fProducer, fConsumer);
		SOAPMessage reply = connection.call(message, destination);
		
		return reply;
	}

}
