/*
 * JUnit tests of how the JMS binding model maps to XML inside an SCA composite. The first test
 * builds a service with a fully filled binding.jms in memory, saves it through the SCA resource
 * factory, checks how two enum attributes are spelled, and parses the bytes back through load. The
 * second test parses a hand-written document whose destination and headers leave most attributes
 * out, then checks the defaults the getters report.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

public class JMSBindingModelTest {

	/**
	 * Parses the bytes as an SCA resource and returns the composite under its document root. It
	 * throws if the resource has no root, and the cast assumes the root is the SCA DocumentRoot.
	 */
	private static Composite load(byte[] xml) throws Exception {
		// Touching the JMS package's singleton before parsing makes its metadata exist, so
		// elements in its namespace can be mapped to the JMS binding classes while reading.
		JMSBindingPackage.eINSTANCE.eClass();
		// The factory is created directly, so the URI only names the resource and does not pick
		// the factory; the first test saves under the same name.
		Resource in = new ScaResourceFactoryImpl().createResource(URI.createURI("orders.composite"));
		in.load(new ByteArrayInputStream(xml), null);
		return ((DocumentRoot) in.getContents().get(0)).getComposite();
	}

	/** A service with a JMS binding (topic destination, headers with a user property, operation properties) round-trips. */
	@Test
	public void compositeWithJmsBindingRoundTrip() throws Exception {
		JMSBindingFactory f = JMSBindingFactory.eINSTANCE;
		JMSBinding binding = f.createJMSBinding();
		binding.setJndiURL("iiop://localhost:2809");
		JMSDestination destination = f.createJMSDestination();
		destination.setJndiName("jms/Orders");
		destination.setDestinationType(DestinationType.TOPIC);
		destination.setCreate(JMSCreateResource.NEVER);
		binding.setDestination(destination);
		JMSHeaders headers = f.createJMSHeaders();
		headers.setPriority(PriorityType._7);
		headers.setTimeToLive(60000L);
		JMSUserProperty region = f.createJMSUserProperty();
		region.setName("region");
		region.setValue("emea");
		headers.getProperty().add(region);
		binding.setHeaders(headers);
		JMSOperationProperties op = f.createJMSOperationProperties();
		op.setName("placeOrder");
		op.setSelectedOperation("submit");
		binding.getOperationProperties().add(op);
		Service service = ScaFactory.eINSTANCE.createService();
		service.setName("Orders");
		service.getBindings().add(binding);
		Composite composite = ScaFactory.eINSTANCE.createComposite();
		composite.setName("Shop");
		composite.getServices().add(service);
		DocumentRoot root = ScaFactory.eINSTANCE.createDocumentRoot();
		root.setComposite(composite);
		Resource out = new ScaResourceFactoryImpl().createResource(URI.createURI("orders.composite"));
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);
		String xml = bytes.toString("UTF-8");
		// Checks that enum values are written as their XML literals, topic and 7, and not as the
		// Java constants TOPIC and _7. The whole document is the failure message, so a mismatch
		// shows what was written.
		assertTrue(xml, xml.contains("type=\"topic\"") && xml.contains("priority=\"7\""));

		// Each get(0) relies on what was saved: one service holding one binding, which has one
		// user property and one operation property.
		JMSBinding back = (JMSBinding) load(bytes.toByteArray()).getServices().get(0).getBindings().get(0);
		assertEquals("iiop://localhost:2809", back.getJndiURL());
		assertEquals("jms/Orders", back.getDestination().getJndiName());
		assertEquals(DestinationType.TOPIC, back.getDestination().getDestinationType());
		assertEquals(JMSCreateResource.NEVER, back.getDestination().getCreate());
		assertEquals(PriorityType._7, back.getHeaders().getPriority());
		assertEquals(60000L, back.getHeaders().getTimeToLive());
		assertEquals("emea", back.getHeaders().getProperty().get(0).getValue());
		assertEquals("submit", back.getOperationProperties().get(0).getSelectedOperation());
	}

	/** A binding.jms element read by its own name takes the spec's defaults where its attributes are absent. */
	@Test
	public void defaultsOfAnAbsentDestinationTypeAndHeaders() throws Exception {
		String xml = "<sca:composite xmlns:sca=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\" xmlns:jms=\"" + JMSBindingPackage.eNS_URI
				+ "\" name=\"Shop\"><sca:service name=\"Orders\"><jms:binding.jms><jms:destination jndiName=\"jms/Q\"/><jms:headers/>"
				+ "</jms:binding.jms></sca:service></sca:composite>";
		JMSBinding binding = (JMSBinding) load(xml.getBytes("UTF-8")).getServices().get(0).getBindings().get(0);
		// With no type attribute the feature reports itself unset, yet the next line shows the
		// getter still answers QUEUE, its default.
		assertFalse(binding.getDestination().isSetDestinationType());
		assertEquals(DestinationType.QUEUE, binding.getDestination().getDestinationType());
		// The missing create attribute and the empty headers element fall back the same way:
		// IF_NOT_EXIST, PERSISTENT delivery and priority 4.
		assertEquals(JMSCreateResource.IF_NOT_EXIST, binding.getDestination().getCreate());
		assertEquals(DeliveryModeType.PERSISTENT, binding.getHeaders().getDeliveryMode());
		assertEquals(PriorityType._4, binding.getHeaders().getPriority());
	}
}
