package com.ibm.etools.msg.importer.dbm.gen.xsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.datatools.modelbase.sql.datatypes.CharacterStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PredefinedDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PrimitiveType;
import org.eclipse.datatools.modelbase.sql.datatypes.SQLDataTypesFactory;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.SQLSchemaFactory;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.PersistentTable;
import org.eclipse.datatools.modelbase.sql.tables.SQLTablesFactory;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.junit.Test;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.dbm.pages.DBTableImportOptions;

/** A table's columns become elements typed by the SQL/XML built-in types; names are checked as XML names. */
public class XSDSchemaPerDBSchemaTest {

	private static Column column(Table table, String name, PredefinedDataType type) {
		Column column = SQLTablesFactory.eINSTANCE.createColumn();
		column.setName(name);
		column.setContainedType(type);
		table.getColumns().add(column);
		return column;
	}

	private static PredefinedDataType type(PredefinedDataType type, PrimitiveType primitive) {
		type.setPrimitiveType(primitive);
		return type;
	}

	@Test
	public void columnsGetBuiltInTypes() {
		Database db = SQLSchemaFactory.eINSTANCE.createDatabase();
		db.setName("SAMPLE"); //$NON-NLS-1$
		Schema schema = SQLSchemaFactory.eINSTANCE.createSchema();
		schema.setName("SALES"); //$NON-NLS-1$
		db.getSchemas().add(schema);
		PersistentTable table = SQLTablesFactory.eINSTANCE.createPersistentTable();
		table.setName("ORDER ITEMS"); //$NON-NLS-1$
		schema.getTables().add(table);
		SQLDataTypesFactory f = SQLDataTypesFactory.eINSTANCE;
		column(table, "ID", type(f.createIntegerDataType(), PrimitiveType.INTEGER_LITERAL)); //$NON-NLS-1$
		CharacterStringDataType varchar = f.createCharacterStringDataType();
		varchar.setLength(20);
		column(table, "NAME", type(varchar, PrimitiveType.CHARACTER_VARYING_LITERAL)); //$NON-NLS-1$
		column(table, "CREATED", type(f.createTimeDataType(), PrimitiveType.TIMESTAMP_LITERAL)); //$NON-NLS-1$
		column(table, "PRICE", type(f.createFixedPrecisionDataType(), PrimitiveType.DECIMAL_LITERAL)); //$NON-NLS-1$

		DBTableImportOptions options = new DBTableImportOptions();
		options.setReport((IMSGReport) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IMSGReport.class }, (p, m, a) -> null));
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setTargetNamespace(XSDSchemaPerDBSchema.getTargetNamespace(db, schema));
		XSDSchemaPerDBSchema gen = new XSDSchemaPerDBSchema(xsdSchema, db, schema, Collections.<Table> singletonList(table), options);
		gen.processSchema(new NullProgressMonitor());

		XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) xsdSchema.getTypeDefinitions().get(0);
		assertEquals("ORDER_ITEMSType", complexType.getName()); //$NON-NLS-1$
		XSDModelGroup group = (XSDModelGroup) ((XSDParticle) complexType.getContent()).getContent();
		XSDElementDeclaration id = (XSDElementDeclaration) ((XSDParticle) group.getContents().get(0)).getContent();
		XSDElementDeclaration name = (XSDElementDeclaration) ((XSDParticle) group.getContents().get(1)).getContent();
		XSDElementDeclaration created = (XSDElementDeclaration) ((XSDParticle) group.getContents().get(2)).getContent();
		XSDElementDeclaration price = (XSDElementDeclaration) ((XSDParticle) group.getContents().get(3)).getContent();
		assertEquals("int", id.getTypeDefinition().getName()); //$NON-NLS-1$
		assertEquals("dateTime", created.getTypeDefinition().getName()); //$NON-NLS-1$
		assertEquals("decimal", price.getTypeDefinition().getName()); //$NON-NLS-1$
		XSDSimpleTypeDefinition nameType = (XSDSimpleTypeDefinition) name.getAnonymousTypeDefinition();
		assertNotNull(nameType);
		assertEquals("string", nameType.getBaseTypeDefinition().getName()); //$NON-NLS-1$
		assertEquals("20", nameType.getMaxLengthFacet().getLexicalValue()); //$NON-NLS-1$
	}

	@Test
	public void xmlNames() {
		assertTrue(XSDSchemaPerDBSchema.isValidXMLName("DatabaseService")); //$NON-NLS-1$
		assertFalse(XSDSchemaPerDBSchema.isValidXMLName("1Service")); //$NON-NLS-1$
		assertNull(XSDSchemaPerDBSchema.validateXMLName("DatabaseService")); //$NON-NLS-1$
		assertNotNull(XSDSchemaPerDBSchema.validateXMLName("my service")); //$NON-NLS-1$
	}
}
