/*
 * Checks that a JavaInterface placed on a composite service is written to SCA XML and read back
 * with its values intact. The service is built in memory and saved through the SCA resource
 * factory into a byte array, and the bytes are then loaded into a second resource. A single test
 * covers both directions of the XML mapping.
 */
package com.ibm.etools.sca.intf.javaInterface;

import static org.junit.Assert.assertEquals;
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

public class JavaInterfaceModelTest {

	/** A composite service typed by a Java interface with a callback interface is written and read back. */
	@Test
	public void serviceWithJavaInterfaceRoundTrip() throws Exception {
		Composite composite = ScaFactory.eINSTANCE.createComposite();
		composite.setName("Store");
		Service service = ScaFactory.eINSTANCE.createService();
		service.setName("Catalog");
		JavaInterface intf = JavaInterfaceFactory.eINSTANCE.createJavaInterface();
		intf.setInterface("store.Catalog");
		intf.setCallbackInterface("store.CatalogCallback");
		// The remotable flag is inherited from the SCA Interface supertype, so this also checks
		// that inherited attributes survive the round trip.
		intf.setRemotable(true);
		service.setInterface(intf);
		composite.getServices().add(service);
		DocumentRoot root = ScaFactory.eINSTANCE.createDocumentRoot();
		root.setComposite(composite);
		// Both resources use the same URI and factory; the URI only names the resource, since
		// saving and loading go through in-memory streams.
		Resource out = new ScaResourceFactoryImpl().createResource(URI.createURI("store.composite"));
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);
		String xml = bytes.toString("UTF-8");
		// The XML itself is passed as the failure message, so a failed check shows what was
		// written.
		assertTrue(xml, xml.contains("interface=\"store.Catalog\""));

		Resource in = new ScaResourceFactoryImpl().createResource(URI.createURI("store.composite"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), null);
		Service read = ((DocumentRoot) in.getContents().get(0)).getComposite().getServices().get(0);
		// The cast succeeds only if the reader mapped the interface.java element back to this
		// package's JavaInterface class.
		JavaInterface back = (JavaInterface) read.getInterface();
		assertEquals("store.Catalog", back.getInterface());
		assertEquals("store.CatalogCallback", back.getCallbackInterface());
		assertTrue(back.isRemotable());
	}
}
