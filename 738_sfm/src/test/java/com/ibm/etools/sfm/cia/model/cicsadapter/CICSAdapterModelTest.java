/*
 * Checks the CICS adapter package: its namespace URI matches the constant, and its factory makes
 * each representation class from the package's class objects.
 */
package com.ibm.etools.sfm.cia.model.cicsadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.ecore.EObject;
import org.junit.Test;

/** The CICS adapter model: the package's factory makes each representation; converters go through the model's features. */
public class CICSAdapterModelTest {
	@Test
	public void factoryAndConverterFeatures() {
		CICSAdapterPackage pkg = CICSAdapterPackage.eINSTANCE;
		assertEquals(CICSAdapterPackage.eNS_URI, pkg.getNsURI());
		EObject type = pkg.getEFactoryInstance().create(pkg.getAdapterTypeRep());
		assertTrue(type instanceof AdapterTypeRep);
		assertTrue(pkg.getEFactoryInstance().create(pkg.getAdapterMessageSetRep()) instanceof AdapterMessageSetRep);
		// A value set through the reflective feature must be read back by the typed getter.
		type.eSet(pkg.getAdapterTypeRep_InboundConverter(), "DFHIN01");
		assertEquals("DFHIN01", ((AdapterTypeRep) type).getInboundConverter());
		((AdapterTypeRep) type).setOutboundConverter("DFHOUT1");
		assertEquals("DFHOUT1", type.eGet(pkg.getAdapterTypeRep_OutboundConverter()));
	}
}
