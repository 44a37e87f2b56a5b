/*
 * Round-trips a Unicode external decimal type descriptor through XMI in memory. It sets the
 * encoding, sign format and signed flag, then saves the object to bytes and checks that the
 * encoding is written by its literal name. Finally it loads the bytes into a second resource and
 * checks that each value comes back.
 */
package com.ibm.etools.typedescriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

public class TypeDescriptorTest {

	/**
	 * Taken from the package singleton, so the package is initialised before any descriptor is
	 * made.
	 */
	private static final TypeDescriptorFactory F = TypeDescriptorPackage.eINSTANCE.getTypeDescriptorFactory();

	/** A Unicode external decimal, as the marshalling generator reads it, survives XMI. */
	@Test
	public void unicodeExternalDecimalSavesAndLoads() throws Exception {
		UnicodeExternalDecimalTD td = F.createUnicodeExternalDecimalTD();
		td.setEncoding(UnicodeTransformationFormat.UTF32_LITERAL);
		td.setSignFormat(SignFormatValue.TRAILING_SEPARATE_LITERAL);
		td.setSigned(Boolean.TRUE);

		ResourceSet set = new ResourceSetImpl();
		// The wildcard maps every extension to XMI, so the .xmi URIs below need no other
		// registration.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource out = set.createResource(URI.createURI("td.xmi"));
		out.getContents().add(td);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);
		assertTrue(bytes.toString("UTF-8"), bytes.toString("UTF-8").contains("encoding=\"UTF32\""));

		Resource in = set.createResource(URI.createURI("td2.xmi"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), null);
		UnicodeExternalDecimalTD read = (UnicodeExternalDecimalTD) in.getContents().get(0);
		// assertSame holds because enumeration literals are single instances; loading turns the
		// saved name back into that same instance.
		assertSame(UnicodeTransformationFormat.UTF32_LITERAL, read.getEncoding());
		assertSame(SignFormatValue.TRAILING_SEPARATE_LITERAL, read.getSignFormat());
		assertEquals(Boolean.TRUE, read.getSigned());
	}

}
