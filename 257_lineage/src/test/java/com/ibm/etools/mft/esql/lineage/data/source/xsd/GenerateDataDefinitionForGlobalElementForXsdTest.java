package com.ibm.etools.mft.esql.lineage.data.source.xsd;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.junit.Test;

/** Data source paths of a global element: every element and attribute below it, parents first. */
public class GenerateDataDefinitionForGlobalElementForXsdTest {

	private static final String XSD = "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
			+ "<xsd:element name='Order'><xsd:complexType><xsd:sequence>"
			+ "<xsd:element name='Item' type='ItemType'/>"
			+ "</xsd:sequence><xsd:attribute name='id' type='xsd:string'/></xsd:complexType></xsd:element>"
			+ "<xsd:complexType name='ItemType'><xsd:sequence>"
			+ "<xsd:element name='Qty' type='xsd:int'/>"
			+ "</xsd:sequence></xsd:complexType>"
			+ "</xsd:schema>";

	@Test
	public void pathsOfNestedElementsAndAttributes() throws Exception {
		ResourceSetImpl rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		Resource r = rs.createResource(URI.createURI("file:/order.xsd"));
		r.load(new ByteArrayInputStream(XSD.getBytes(StandardCharsets.UTF_8)), null);
		XSDSchema schema = (XSDSchema) r.getContents().get(0);
		XSDElementDeclaration order = schema.resolveElementDeclaration("Order");

		HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
		map.put("Order", new ArrayList<String>());
		GenerateDataDefinitionForGlobalElementForXsd gen = new GenerateDataDefinitionForGlobalElementForXsd(schema,
				order, new NullProgressMonitor());
		gen.setGlobalElementMap(map);
		gen.generate();

		assertEquals(Arrays.asList("Order/Item", "Order/Item/Qty", "Order/id"), map.get("Order"));
	}
}
