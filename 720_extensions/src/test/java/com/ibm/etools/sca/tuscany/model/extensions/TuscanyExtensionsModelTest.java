/*
 * Checks the Tuscany extension model through the SCA resource factory. One test loads a composite
 * whose EJB binding carries the Tuscany JMS default wire format and user-property operation
 * selector, saves it, and loads the saved bytes again. The other checks the send format's set
 * state and default on an object made by the factory. Both load steps share firstBinding, so the
 * saved output must keep the composite, reference and binding in the same positions to be read
 * back.
 */
package com.ibm.etools.sca.tuscany.model.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.binding.ejbBinding.EJBBindingPackage;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

public class TuscanyExtensionsModelTest {

	/**
	 * Walks from the first root object to the first binding of the composite's first reference; a
	 * missing element ends the test with an index or cast exception.
	 */
	private static Binding firstBinding(byte[] xml) throws Exception {
		Resource in = new ScaResourceFactoryImpl().createResource(URI.createURI("bank.composite"));
		in.load(new ByteArrayInputStream(xml), null);
		return ((DocumentRoot) in.getContents().get(0)).getComposite().getReferences().get(0).getBindings().get(0);
	}

	/** Tuscany's JMS wire format and user-property selector are read from a binding, written and read back. */
	@Test
	public void bindingWithTuscanyWireFormatAndSelector() throws Exception {
		// Touching eINSTANCE registers each package under its namespace URI, which the loader
		// needs to map the tuscany and ejb elements to their classes.
		TuscanyPackage.eINSTANCE.eClass();
		EJBBindingPackage.eINSTANCE.eClass();
		String xml = "<sca:composite xmlns:sca=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\" xmlns:tuscany=\"" + TuscanyPackage.eNS_URI
				+ "\" xmlns:ejb=\"" + EJBBindingPackage.eNS_URI + "\" name=\"Bank\"><sca:reference name=\"accounts\"><ejb:binding.ejb>"
				+ "<tuscany:wireFormat.jmsdefault sendFormat=\"text\"/><tuscany:operationSelector.jmsUserProp propertyName=\"op\"/>"
				+ "</ejb:binding.ejb></sca:reference></sca:composite>";
		Binding binding = firstBinding(xml.getBytes("UTF-8"));
		WireFormatJMSDefaultType format = (WireFormatJMSDefaultType) binding.getWireFormat();
		assertTrue(format.isSetSendFormat());
		assertEquals(SendFormatType.TEXT, format.getSendFormat());
		assertEquals("op", ((OperationSelectorJMSUserPropType) binding.getOperationSelector()).getPropertyName());

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Saves through the resource the binding was loaded into, then reads the bytes into a
		// fresh resource, so the asserts below see only what was written.
		binding.eResource().save(bytes, null);
		Binding back = firstBinding(bytes.toByteArray());
		assertEquals(SendFormatType.TEXT, ((WireFormatJMSDefaultType) back.getWireFormat()).getSendFormat());
		assertEquals("op", ((OperationSelectorJMSUserPropType) back.getOperationSelector()).getPropertyName());
	}

	/** Unsetting the send format falls back to bytes, the default. */
	@Test
	public void sendFormatDefaultsToBytes() {
		WireFormatJMSDefaultType format = TuscanyFactory.eINSTANCE.createWireFormatJMSDefaultType();
		format.setSendFormat(SendFormatType.TEXT);
		format.unsetSendFormat();
		assertFalse(format.isSetSendFormat());
		assertEquals(SendFormatType.BYTES, format.getSendFormat());
	}
}
