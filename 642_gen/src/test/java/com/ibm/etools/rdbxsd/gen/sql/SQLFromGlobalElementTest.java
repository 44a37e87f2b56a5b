/*
 * Runs SQLFromGlobalElement on small XML schemas and checks the DDL text it prints. The ddl helper
 * loads a schema from a string, hands every global element declaration and attribute group
 * definition to the generator, and returns the output. One test checks the table and columns made
 * for a complex element, the other the separate table made for an attribute group.
 */
package com.ibm.etools.rdbxsd.gen.sql;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.Test;

public class SQLFromGlobalElementTest {

	/** What "Generate DDL" on an .xsd file writes (the steps of SQLFromSchemaActionDelegate). */
	static String ddl(String xsd) throws Exception {
		ResourceSet set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		// The URI's extension only picks the registered xsd factory. The schema itself is read
		// from the string, not from that location.
		XSDResourceImpl res = (XSDResourceImpl) set.createResource(URI.createURI("mem:/order.xsd"));
		res.load(new ByteArrayInputStream(xsd.getBytes(StandardCharsets.UTF_8)), Collections.emptyMap());
		XSDSchema schema = res.getSchema();
		SQLFromGlobalElement gen = new SQLFromGlobalElement();
		for (XSDSchemaContent c : schema.getContents())
			if (c instanceof XSDElementDeclaration)
				gen.addGlobalElement((XSDElementDeclaration) c);
		for (XSDAttributeGroupDefinition g : schema.getAttributeGroupDefinitions())
			gen.addAttributeGroup(g);
		StringWriter out = new StringWriter();
		PrintWriter w = new PrintWriter(out);
		gen.generate(w);
		// Flushed so that all of the generator's output has reached the StringWriter before it is
		// read.
		w.flush();
		return out.toString();
	}

	private static final String XS = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>";

	@Test
	public void complexElementsBecomeTablesWithKeysAndForeignKeys() throws Exception {
		String sql = ddl(XS
				+ "<xs:element name='Order'><xs:complexType><xs:sequence>"
				+ "<xs:element name='number' type='xs:int'/>"
				+ "<xs:element name='code'><xs:simpleType><xs:restriction base='xs:string'><xs:length value='8'/></xs:restriction></xs:simpleType></xs:element>"
				+ "<xs:element name='Item'><xs:complexType><xs:sequence><xs:element name='sku' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
				+ "</xs:sequence></xs:complexType></xs:element></xs:schema>");
		// The table takes the element's name and starts with an OrderId INTEGER NOT NULL column,
		// and xs:int maps to INTEGER.
		assertTrue(sql, sql.startsWith("CREATE TABLE Order (\n\tOrderId INTEGER NOT NULL, \n\tnumber INTEGER,"));
		// a fixed length turns VARCHAR into CHAR of that size; strings default to 80
		assertTrue(sql, sql.contains("code CHAR (8)"));
		// The nested Item element's sku column ends up in the same statement, right before the
		// primary key on OrderId.
		assertTrue(sql, sql.contains("sku VARCHAR (80),\n\tPRIMARY KEY (OrderId)\n);"));
	}

	@Test
	public void attributeGroupBecomesItsOwnTable() throws Exception {
		String sql = ddl(XS
				+ "<xs:attributeGroup name='Audit'><xs:attribute name='by' type='xs:string'/><xs:attribute name='at' type='xs:dateTime'/></xs:attributeGroup>"
				+ "<xs:element name='Cart'><xs:complexType><xs:sequence>"
				+ "<xs:element name='Line' maxOccurs='unbounded'><xs:complexType><xs:sequence><xs:element name='qty' type='xs:decimal'/></xs:sequence></xs:complexType></xs:element>"
				+ "</xs:sequence><xs:attribute name='owner' type='xs:string'/><xs:attributeGroup ref='Audit'/></xs:complexType></xs:element></xs:schema>");
		// The element's own attribute becomes a column, a string again defaulting to VARCHAR (80).
		assertTrue(sql, sql.contains("owner VARCHAR (80)"));
		// The group's table is named AG_ plus the group name and keyed on AG_AuditId. Its columns
		// come as at, then by, with xs:dateTime giving TIMESTAMP, and the whole statement is on
		// one line.
		assertTrue(sql, sql.contains("CREATE TABLE AG_Audit (AG_AuditId INTEGER NOT NULL, at TIMESTAMP, by VARCHAR (80),PRIMARY KEY (AG_AuditId));"));
	}
}
