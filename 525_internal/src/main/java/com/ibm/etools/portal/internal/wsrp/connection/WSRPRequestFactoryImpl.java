/*
 * Builds SOAP request messages for the getServiceDescription, register and deregister WSRP
 * operations through a single shared instance. createRequest makes an empty Axis message,
 * dispatches on the port name to one body builder, then saves the message. Each builder first
 * chooses the v1 or v2 types namespace from the producer's service-description endpoint, adds the
 * operation element under the wsrps prefix, and fills children from the Producer and, for
 * register, from ConsumerCapabilities. The class holds no per-request state, so the one instance
 * can be reused.
 */
package com.ibm.etools.portal.internal.wsrp.connection;

import com.ibm.etools.portal.internal.wsrp.ConsumerCapabilities;
import com.ibm.etools.portal.internal.wsrp.Producer;
import com.ibm.etools.portal.internal.wsrp.types.Property;

import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.apache.axis.soap.MessageFactoryImpl;

public class WSRPRequestFactoryImpl implements WSRPRequestFactory{
	
	/**
	 * Sole instance, since the constructor is private; getInstance returns this same object.
	 */
	public static final WSRPRequestFactory factory = new WSRPRequestFactoryImpl();
	
	private WSRPRequestFactoryImpl(){		
	}
	
	public SOAPMessage createRequest(String portName, Producer producer,
			ConsumerCapabilities consumer) throws SOAPException {
		// A new Axis factory per call, so each request starts from an empty envelope.
		MessageFactoryImpl messageFactory = new MessageFactoryImpl();
		SOAPMessage message = messageFactory.createMessage();
		SOAPPart soapPart = message.getSOAPPart();
		SOAPEnvelope envelope = soapPart.getEnvelope();
		SOAPBody body = envelope.getBody();
		
		
		// Any port name other than the three constants leaves the body empty, but the message is
		// still saved and returned.
		if(servicePortName.equals(portName)){
			createServiceRequestBody(envelope,body, producer, consumer);
		}
		else if	(registrationPortName.equals(portName)){
			createRegistrationRequestBody(envelope,body, producer, consumer);
		}
		else if(deregistrationPortName.equals(portName)){
			createDeregistrationRequestBody(envelope,body, producer, consumer);
		}
		
		// Required by SAAJ after editing content, so the message's headers and stored form match
		// the body just built before it is sent.
		message.saveChanges();
		return message;
	}

	private void createDeregistrationRequestBody(SOAPEnvelope envelope,
			SOAPBody body, Producer producer, ConsumerCapabilities consumer) throws SOAPException {
		// The endpoint must be non-null; for example ".../WSRPServiceDescriptionService_v2"
		// selects the v2 URN, and any other address selects v1.
		String serviceAddress = producer.getServiceDescriptionInterfaceEndpoint();
		String WSRP_NAMESPACE_URL;
		if(serviceAddress.contains("WSRPServiceDescriptionService_v2")){
			WSRP_NAMESPACE_URL = WSRPNamespace.WSRP_NAMESPACE_URL_v2;
		} else {
			WSRP_NAMESPACE_URL = WSRPNamespace.WSRP_NAMESPACE_URL;
		}
		
		SOAPElement bodyElement = body.addChildElement(
				envelope.createName(WSRPNamespace.DEREGISTER, WSRPNamespace.WSRP_PREFIX,
				WSRP_NAMESPACE_URL
						));
		
		// Added by plain local name with no wsrps prefix, unlike the register and
		// service-description children.
		SOAPElement handle = bodyElement.addChildElement(WSRPNamespace.REGISTRATION_HANDLE);
		handle.addTextNode(producer.getRegistrationHandle());

	}

	private void createRegistrationRequestBody(SOAPEnvelope envelope,
			SOAPBody body, Producer producer, ConsumerCapabilities consumer) throws SOAPException {
		
		String serviceAddress = producer.getServiceDescriptionInterfaceEndpoint();
		String WSRP_NAMESPACE_URL;
		if(serviceAddress.contains("WSRPServiceDescriptionService_v2")){
			WSRP_NAMESPACE_URL = WSRPNamespace.WSRP_NAMESPACE_URL_v2;
		} else {
			WSRP_NAMESPACE_URL = WSRPNamespace.WSRP_NAMESPACE_URL;
		}
		
		SOAPElement bodyElement = body.addChildElement(
				envelope.createName(WSRPNamespace.REGISTER, WSRPNamespace.WSRP_PREFIX,
				WSRP_NAMESPACE_URL
						));
		
		// The three consumer fields are always written in this order, before any registration
		// properties.
		SOAPElement name = bodyElement.addChildElement(WSRPNamespace.CONSUMER_NAME);
		name.addTextNode(consumer.getConsumerName());
		SOAPElement agent = bodyElement.addChildElement(WSRPNamespace.CONSUMER_AGENT);
		agent.addTextNode(consumer.getConsumerAgent());
		SOAPElement methodget = bodyElement.addChildElement(WSRPNamespace.METHOD_GET_SUPPORTED);
		methodget.addTextNode(String.valueOf(consumer.isMethodGetSupported()));
		
		// A null array ends the body after the consumer fields; an empty array gives the same
		// result.
		Property[] props = producer.getRegistrationProperties();
		if(props==null)
			return ;
		// One property named "a" with value "x" yields a registrationProperties element with
		// name="a" that wraps a stringValue element holding x.
		for(int i=0; i<props.length; i++){
			SOAPElement prop = bodyElement.addChildElement(WSRPNamespace.REGISTRATION_PROPERTIES);
			prop.setAttribute(WSRPNamespace.Attr.NAME, props[i].getName());
			SOAPElement str = prop.addChildElement(WSRPNamespace.STRING_VALUE);
			str.addTextNode(props[i].getStringValue());
		}	
	}

	private void createServiceRequestBody(SOAPEnvelope envelope,
			SOAPBody body, Producer producer, ConsumerCapabilities consumer) throws SOAPException {

		String serviceAddress = producer.getServiceDescriptionInterfaceEndpoint();
		String WSRP_NAMESPACE_URL;
		if(serviceAddress.contains("WSRPServiceDescriptionService_v2")){
			WSRP_NAMESPACE_URL = WSRPNamespace.WSRP_NAMESPACE_URL_v2;
		} else {
			WSRP_NAMESPACE_URL = WSRPNamespace.WSRP_NAMESPACE_URL;
		}
		SOAPElement bodyElement = body.addChildElement(
				envelope.createName(WSRPNamespace.GET_SERVICE_DESCRIPTION, WSRPNamespace.WSRP_PREFIX,
				WSRP_NAMESPACE_URL
						));
		
		// The registrationContext element is always present; it either wraps the handle or is
		// marked nil, so its presence does not depend on registration.
		SOAPElement regContext = bodyElement.addChildElement(WSRPNamespace.REGISTRATION_CONTEXT);
		// A null or empty handle both take the nil branch, so the producer is asked for its
		// description as an unregistered consumer.
		if(producer.getRegistrationHandle()!=null && producer.getRegistrationHandle().length()>0){
			SOAPElement handle = regContext.addChildElement(WSRPNamespace.REGISTRATION_HANDLE);
			handle.addTextNode(producer.getRegistrationHandle());
		}
		else{
			regContext.setAttribute("xsi:nil", "true");
		}
		
		// With no desired locales the request ends after registrationContext, and no
		// desiredLocales element is written.
		if(producer.getDesiredLocales()==null)
			return ;
		String[] locales = producer.getDesiredLocales();
		SOAPElement desireLocales ;
		// Each locale becomes its own desiredLocales element in array order; for example, two
		// locales give two sibling elements.
		for(int i=0; i<locales.length; i++){
			desireLocales = bodyElement.addChildElement(WSRPNamespace.DESIRED_LOCALES	);
			desireLocales.addTextNode(locales[i]);
		}
	}

	/**
	 * Returns the shared instance from the factory field, never a new object.
	 */
	public static WSRPRequestFactory getInstance() {
		return factory;
	}
}
