package com.ibm.etools.umlx.udp.cobol.patterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;

import com.ibm.etools.umlx.udp.cobol.patterns.lib.PatternLibrary;
import com.ibm.etools.umlx.udp.cobol.patterns.programpattern.ProgramPattern;
import com.ibm.xtools.patterns.framework.PatternInstance;

/** The COBOL program pattern applied to a small UML model without the COBOL profile. */
public class ProgramPatternTest {

	@Test
	public void programWrapsStructuredParametersAndLinkageSkipsNonDataObjects() {
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("Shop");
		org.eclipse.uml2.uml.Class customer = model.createOwnedClass("CUSTOMER", false);
		org.eclipse.uml2.uml.Class service = model.createOwnedClass("Service", false);
		PrimitiveType integer = (PrimitiveType) model.createOwnedType("Integer", UMLFactory.eINSTANCE.createPrimitiveType().eClass());
		Operation op = service.createOwnedOperation("getCustomer", null, null);
		Parameter cust = op.createOwnedParameter("cust", customer);
		Parameter count = op.createOwnedParameter("count", integer);

		ProgramPattern pattern = new ProgramPattern(new PatternLibrary());
		PatternInstance instance = new PatternInstance(pattern);
		// no CobolProfile applied (the harmless mistake): stereotypes are reported missing, the
		// structure is still built
		assertTrue(pattern.bind(instance, "Program", op));

		org.eclipse.uml2.uml.Class resource = (org.eclipse.uml2.uml.Class) model.getOwnedType("CUSTOMERRESOURCE");
		assertNotNull(resource);
		assertSame(resource, cust.getType());
		assertSame(integer, count.getType());
		assertNotNull(resource.getOwnedAttribute("CUSTOMER-STRUCTURE", customer));
		assertTrue(resource.getOwnedAttribute("CUSTOMER-STRUCTURE", customer).isComposite());

		// a linkage class without the DataObject stereotype is not added to the program
		assertTrue(pattern.bind(instance, "Linkage", customer));
		assertEquals(2, op.getOwnedParameters().size());
	}
}
