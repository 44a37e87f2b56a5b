package com.ibm.etools.sca.internal.ws.core.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.xml.namespace.QName;

import org.junit.Test;

/**
 * The WSDL element URIs that Web service bindings and WSDL interfaces name
 * (namespace#wsdl.kind(name)), as the WSDL document resolver reads them.
 */
public class WSDLElementURITest {

	@Test
	public void portUriNamesServiceAndPort() {
		SCAWSDLComponentURI uri = SCAWSDLComponentURI.newURI("urn:shop#wsdl.port(OrderService/OrderPort)");
		assertTrue(uri.isValid());
		assertEquals(SCAWSDLComponentURI.Form.PORT, uri.getForm());
		assertEquals("urn:shop", uri.getQName().getNamespaceURI());
		assertEquals("OrderService", uri.getServiceName());
		assertEquals("OrderPort", uri.getPortName());
	}

	@Test
	public void portTypeUriRoundTrips() {
		SCAWSDLComponentURI uri = SCAWSDLComponentURI.newInterfaceURI(new QName("urn:shop", "Orders"));
		SCAWSDLComponentURI back = SCAWSDLComponentURI.newURI(uri.toString());
		assertEquals(SCAWSDLComponentURI.Form.PORT_TYPE, back.getForm());
		assertEquals(new QName("urn:shop", "Orders"), back.getQName());
	}

	/** A URI of an unknown kind (a slip: "wsdl.interface") or without its name is not valid. */
	@Test
	public void malformedUrisAreNotValid() {
		assertFalse(SCAWSDLComponentURI.newURI("urn:shop#wsdl.interface(Orders)").isValid());
		assertFalse(SCAWSDLComponentURI.newURI("urn:shop").isValid());
	}
}
