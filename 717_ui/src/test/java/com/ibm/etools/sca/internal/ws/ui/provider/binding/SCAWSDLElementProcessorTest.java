/*
 * Each test wraps a wsdlElement string in a new binding and runs the processor on it. process
 * returns true when the string splits into URI, kind and name, after which the getters return
 * those parts, and false for the malformed forms below.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.WsBindingFactory;

import org.junit.Test;

/**
 * The wsdlElement of a Web service binding (URI#wsdl.kind(name)): built from its parts and split
 * back; a malformed one (no kind or no parentheses) is refused.
 */
public class SCAWSDLElementProcessorTest {

	private static SCAWSDLElementProcessor processor(String wsdlElement) {
		WebServiceBinding binding = WsBindingFactory.eINSTANCE.createWebServiceBinding();
		binding.setWsdlElement(wsdlElement);
		return new SCAWSDLElementProcessor(binding);
	}

	@Test
	public void portElementRoundTrips() {
		// The arguments run kind, name, URI, parent: parent Orders and name OrdersPort join as
		// Orders/OrdersPort inside wsdl.port(...).
		String element = SCAWSDLElementProcessor.constructwsdlElementString(SCAWSDLElementProcessor.PORT_ELEMENT_TYPE, "OrdersPort", "urn:shop", "Orders");
		assertEquals("urn:shop#wsdl.port(Orders/OrdersPort)", element);
		SCAWSDLElementProcessor processor = processor(element);
		assertTrue(processor.process());
		assertEquals("urn:shop", processor.getWSDLURI());
		assertEquals(SCAWSDLElementProcessor.PORT_ELEMENT_TYPE, processor.getElementType());
		assertEquals("Orders/OrdersPort", processor.getElementName());
	}

	@Test
	public void malformedElementIsRefused() {
		// A string with no parentheses, one with no closing parenthesis, one with no fragment at
		// all, and no string at all each give false.
		assertFalse(processor("urn:shop#wsdl.binding").process());
		assertFalse(processor("urn:shop#wsdl.service(Orders").process());
		assertFalse(processor("urn:shop").process());
		assertFalse(processor(null).process());
	}
}
