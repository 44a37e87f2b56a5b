package com.ibm.etools.msg.wsdl.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.junit.Test;
import org.xml.sax.InputSource;

/** Giving a type a base type of another namespace, and undoing it. */
public class UpdateInheritXSDTypeCommandTest {

	private static XSDSchema schema(String namespace, String type) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return XSDSchemaImpl.createSchema(factory.newDocumentBuilder().parse(new InputSource(new StringReader(
				"<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='" + namespace + "'>" //$NON-NLS-1$ //$NON-NLS-2$
						+ "<xsd:complexType name='" + type + "'><xsd:sequence/></xsd:complexType></xsd:schema>"))).getDocumentElement()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void inheritsWithImportAndUndoes() throws Exception {
		XSDSchema orders = schema("http://orders/", "Order"); //$NON-NLS-1$ //$NON-NLS-2$
		XSDSchema common = schema("http://common/", "Document"); //$NON-NLS-1$ //$NON-NLS-2$
		XSDComplexTypeDefinition order = (XSDComplexTypeDefinition) orders.getTypeDefinitions().get(0);
		XSDComplexTypeDefinition document = (XSDComplexTypeDefinition) common.getTypeDefinitions().get(0);

		UpdateInheritXSDTypeCommand command = new UpdateInheritXSDTypeCommand("Inherit", order, document); //$NON-NLS-1$
		command.execute();
		assertEquals(document, order.getBaseTypeDefinition());
		assertEquals(XSDDerivationMethod.EXTENSION_LITERAL, order.getDerivationMethod());
		assertTrue(orders.getContents().get(0) instanceof XSDImport);
		assertEquals("http://common/", ((XSDImport) orders.getContents().get(0)).getNamespace()); //$NON-NLS-1$
		assertTrue(orders.getQNamePrefixToNamespaceMap().containsValue("http://common/")); //$NON-NLS-1$

		command.undo();
		assertFalse(order.isSetDerivationMethod());
		assertFalse(orders.getContents().get(0) instanceof XSDImport);
		assertNull(command.oldParent);
	}
}
