/*
 * Checks the JMS factories that the binding and wire format choices call. The binding factory must
 * return a new JMS binding on each call. That binding, placed on a composite's service, must
 * survive a save to bytes and a load back through the SCA resource factory.
 */
package com.ibm.etools.sca.internal.jms.core.model.extensions;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;
import com.ibm.etools.sca.binding.jmsBinding.JMSDefaultWireFormatType;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

public class JMSBindingExtensionFactoryTest {

	/** The binding type's factory (what the platform calls for binding.jms) gives a new JMS binding that a composite saves and reads back. */
	@Test
	public void bindingTypeFactoryCreatesAJmsBinding() throws Exception {
		JMSBindingExtensionFactory factory = new JMSBindingExtensionFactory();
		EObject created = factory.createExtension();
		assertTrue(created instanceof JMSBinding);
		// A second call must give a different object, so bindings created for two services are
		// never shared.
		assertNotSame(created, factory.createExtension());

		Service service = ScaFactory.eINSTANCE.createService();
		service.setName("Orders");
		service.getBindings().add((JMSBinding) created);
		Composite composite = ScaFactory.eINSTANCE.createComposite();
		composite.setName("Shop");
		composite.getServices().add(service);
		DocumentRoot root = ScaFactory.eINSTANCE.createDocumentRoot();
		root.setComposite(composite);
		// Both resources use the same composite URI, and the model round-trips through memory: it
		// is saved to a byte array, then loaded from those bytes.
		Resource out = new ScaResourceFactoryImpl().createResource(URI.createURI("shop.composite"));
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);
		Resource in = new ScaResourceFactoryImpl().createResource(URI.createURI("shop.composite"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), null);
		// The loaded document root is the resource's first content, and its composite holds the
		// reloaded service.
		Composite back = ((DocumentRoot) in.getContents().get(0)).getComposite();
		// The binding must still be a JMSBinding after the load.
		assertTrue(back.getServices().get(0).getBindings().get(0) instanceof JMSBinding);
	}

	/** The editor's JMS wire format choice creates the JMS default wire format. */
	@Test
	public void wireFormatFactoryCreatesTheJmsDefault() {
		// The wire format factory must return the JMS default wire format type.
		assertTrue(new JMSBindingJMSWireFormatFactory().createExtension() instanceof JMSDefaultWireFormatType);
	}
}
