/*
 * Wraps each body fragment in a fixed SOAP envelope, parses it with the Axis message factory, and
 * checks what PortalServiceDescriptionResponse makes of it. A getServiceDescriptionResponse body
 * yields a service description with its registration properties, while a Fault body yields the
 * fault and no description. Each test builds its own reply, so the tests share no state.
 */
package com.ibm.etools.portal.internal.wsrp.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.soap.MessageFactoryImpl;
import org.junit.Test;

import com.ibm.etools.portal.internal.wsrp.types.PropertyDescription;
import com.ibm.etools.portal.internal.wsrp.types.ServiceDescription;

/** A producer's getServiceDescription reply becomes a service description; a SOAP fault becomes the fault. */
public class PortalWSRPResponseTest {

	/**
	 * A format string whose %s takes the body XML. It declares the soapenv prefix and binds t to
	 * the WSRP v1 types namespace, so the bodies can use t: elements without declaring it.
	 */
	private static final String ENV = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:t=\"urn:oasis:names:tc:wsrp:v1:types\"><soapenv:Body>%s</soapenv:Body></soapenv:Envelope>";

	/**
	 * Fills the envelope with the body, encodes it as UTF-8 bytes and parses it with empty MIME
	 * headers.
	 */
	private static SOAPMessage reply(String body) throws Exception {
		return new MessageFactoryImpl().createMessage(new MimeHeaders(),
				new ByteArrayInputStream(String.format(ENV, body).getBytes("UTF-8")));
	}

	@Test
	public void serviceDescriptionWithRegistrationProperties() throws Exception {
		// The reply requires registration, offers one portlet p1 and describes one registration
		// property, email, of type xsd:string with label E-mail.
		PortalServiceDescriptionResponse response = new PortalServiceDescriptionResponse(reply(
				"<t:getServiceDescriptionResponse><t:requiresRegistration>true</t:requiresRegistration>"
						+ "<t:offeredPortlets><t:portletHandle>p1</t:portletHandle></t:offeredPortlets>"
						+ "<t:registrationPropertyDescription><t:propertyDescriptions name=\"email\" type=\"xsd:string\">"
						+ "<t:label resourceName=\"r\"><t:value>E-mail</t:value></t:label></t:propertyDescriptions>"
						+ "</t:registrationPropertyDescription></t:getServiceDescriptionResponse>"));
		assertTrue(response.existsResponse());
		assertFalse(response.isFault());
		ServiceDescription sd = response.getServiceDescription();
		assertTrue(sd.isRequiresRegistration());
		PropertyDescription[] pds = sd.getRegistrationPropertyDescription().getPropertyDescriptions();
		assertEquals(1, pds.length);
		assertEquals("email", pds[0].getName());
		// The expected local part keeps the xsd: prefix just as it is written in the type
		// attribute.
		assertEquals("xsd:string", pds[0].getType().getLocalPart());
		assertEquals("E-mail", pds[0].getLabel().getValue());
	}

	@Test
	public void faultReply() throws Exception {
		PortalServiceDescriptionResponse response = new PortalServiceDescriptionResponse(reply(
				"<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>no producer</faultstring></soapenv:Fault>"));
		// A fault still counts as an existing response, but it carries no service description.
		assertTrue(response.isFault());
		assertTrue(response.existsResponse());
		assertNull(response.getServiceDescription());
		// the fault's parts are read as their text, or (Axis keeps no text value on them) as their markup
		assertTrue(response.getFault().getFaultString().contains("no producer"));
		// contains is used so that the check holds whether the code was read as text or as markup.
		assertTrue(response.getFault().getFaultCode().contains("soapenv:Server"));
	}
}
