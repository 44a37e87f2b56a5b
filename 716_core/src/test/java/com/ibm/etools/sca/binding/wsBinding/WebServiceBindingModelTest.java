/*
 * Builds a composite in memory whose one reference carries a Web service binding. The test saves
 * it to bytes through the SCA resource factory and checks the XML text. It then loads those bytes
 * into a second resource and checks that the binding's values came back.
 */
package com.ibm.etools.sca.binding.wsBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingFactory;
import com.ibm.etools.sca.binding.wsBinding.addressing.AttributedURI;
import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

/**
 * binding.ws with its WS-Addressing endpoint reference and its wsdli:wsdlLocation list round-trips
 * through a composite document.
 */
public class WebServiceBindingModelTest {

	@Test
	public void endpointReferenceAndWsdlLocationRoundTrip() throws Exception {
		WebServiceBinding binding = WsBindingFactory.eINSTANCE.createWebServiceBinding();
		binding.setWsdlElement("urn:shop#wsdl.port(Orders/OrdersPort)");
		// Two locations, saved as a single attribute value joined by a space, as the first
		// assertion checks.
		binding.setWsdlLocation(Arrays.asList("urn:shop", "orders.wsdl"));
		EndpointReference endpoint = AddressingFactory.eINSTANCE.createEndpointReference();
		AttributedURI address = AddressingFactory.eINSTANCE.createAttributedURI();
		address.setValue("http://localhost:9080/orders");
		endpoint.setAddress(address);
		binding.getEndpointReference().add(endpoint);
		Reference reference = ScaFactory.eINSTANCE.createReference();
		reference.setName("orders");
		reference.getBindings().add(binding);
		Composite composite = ScaFactory.eINSTANCE.createComposite();
		composite.setName("shop");
		composite.getReferences().add(reference);
		DocumentRoot root = ScaFactory.eINSTANCE.createDocumentRoot();
		// The document root, not the composite, becomes the resource's content.
		root.setComposite(composite);
		Resource out = new ScaResourceFactoryImpl().createResource(URI.createURI("shop.composite"));
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);
		String xml = bytes.toString("UTF-8");
		// Passing the XML as the message shows the whole document when a check fails; the address
		// followed by </ shows it was written as element text.
		assertTrue(xml, xml.contains("wsdlLocation=\"urn:shop orders.wsdl\"") && xml.contains("http://www.w3.org/2005/08/addressing")
				&& xml.contains("http://localhost:9080/orders</"));

		// A second resource, so the values checked below come only from parsing the saved bytes.
		Resource in = new ScaResourceFactoryImpl().createResource(URI.createURI("shop.composite"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), null);
		// Follows the path built above: root, composite, first reference, first binding; the cast
		// fails if the binding was read back as another type.
		WebServiceBinding back = (WebServiceBinding) ((DocumentRoot) in.getContents().get(0)).getComposite().getReferences().get(0).getBindings().get(0);
		assertEquals(Arrays.asList("urn:shop", "orders.wsdl"), back.getWsdlLocation());
		assertEquals(1, back.getEndpointReference().size());
		assertEquals("http://localhost:9080/orders", back.getEndpointReference().get(0).getAddress().getValue());
	}
}
