/*
 * Builds an operation whose input message is an "order" complex type containing a "customer" type
 * from another namespace, exports it with XSDExporter, and checks the main schema document and the
 * separate schema written for the other namespace.
 */
package com.ibm.etools.mft.csm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.jdom.output.XMLOutputter;
import org.junit.Test;

/** Exporting a process service's operation as XML schema documents. */
public class XSDExporterTest {

	/**
	 * Wraps a type as the message's only content.
	 */
	private static XSDMessage message(XSDType type) {
		XSDMessage m = new XSDMessage();
		m.setType(type);
		return m;
	}

	@Test
	public void exportsTheOperationsMessagesAndTypes() {
		XSDComplexType customer = new XSDComplexType("customer", "Customer", "http://example.com/bo");
		customer.addType(new XSDSimpleType("name", "string"));
		XSDComplexType order = new XSDComplexType("order", "Order", "http://example.com/svc");
		// Nesting a type from the bo namespace inside order is what makes the exporter write a
		// second schema.
		order.addType(customer);
		order.addType(new XSDSimpleType("placed", "Date"));
		XSDOperation operation = new XSDOperation();
		operation.setNameSpace("http://example.com/svc");
		operation.setInputMessage(message(order));
		XSDComplexType reply = new XSDComplexType("reply", "Reply", "http://example.com/svc");
		reply.addType(new XSDSimpleType("accepted", "Boolean"));
		operation.setOutputMessage(message(reply));

		XSDExporter exporter = new XSDExporter(operation);
		String main = new XMLOutputter().outputString(exporter.getDocument());
		// The input message's element is expected to be marked as the document root.
		assertTrue(main, main.contains("ibmSchExtn:docRoot=\"true\" name=\"order\""));
		// The nested customer appears as a reference through the ns0 prefix, not as an inline
		// definition.
		assertTrue(main, main.contains("<xs:element ref=\"ns0:Customer\" />"));
		// the type of another namespace goes to a schema of its own, which the main one imports
		assertTrue(main, main.contains("import namespace=\"http://example.com/bo\" schemaLocation=\"examplecomboSchema.xsd\""));
		boolean hasBO = false;
		// Only the schema of the bo namespace is checked; its file name must match the
		// schemaLocation the main document imports.
		for (XSDSchema schema : exporter.getSchemas())
			if ("http://example.com/bo".equals(schema.getNamespace())) {
				hasBO = true;
				assertEquals("examplecomboSchema.xsd", schema.getFilename());
				assertTrue(new XMLOutputter().outputString(schema.getDocument()).contains("complexType name=\"Customer\""));
			}
		// Fails when no schema of the bo namespace was produced at all.
		assertTrue(hasBO);
	}
}
