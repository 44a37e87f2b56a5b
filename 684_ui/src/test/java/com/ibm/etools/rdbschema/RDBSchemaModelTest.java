package com.ibm.etools.rdbschema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.ibm.etools.rdbschema.impl.RDBDatabaseImpl;
import com.ibm.etools.rdbschema.impl.RDBSchemaImpl;
import com.ibm.etools.rdbschema.impl.RDBTableImpl;
import com.ibm.etools.rdbschema.impl.RDBColumnImpl;
import com.ibm.etools.sqlquery.SQLQueryFactory;
import com.ibm.etools.sqlquery.SQLTransientColumn;
import com.ibm.etools.sqlquery.SQLTransientTable;

/**
 * The relational model on EMF: lookups of schemata, tables and columns (qualified, ignoring case),
 * the containment links, and the query model's transient tables sharing the table features.
 */
public class RDBSchemaModelTest {

	@Test
	public void findsSchemataTablesAndColumns() {
		RDBSchemaFactory f = RDBSchemaFactory.eINSTANCE;
		RDBDatabaseImpl db = (RDBDatabaseImpl) f.createRDBDatabase();
		RDBSchemaImpl admin = (RDBSchemaImpl) f.createRDBSchema();
		admin.setName("ADMIN");
		db.getSchemata().add(admin);
		assertSame(db, admin.getDatabase());
		RDBTableImpl emp = (RDBTableImpl) f.createRDBTable();
		emp.setName("EMPLOYEE");
		emp.setSchema(admin);
		db.getTableGroup().add(emp);
		RDBColumnImpl name = (RDBColumnImpl) f.createRDBColumn();
		name.setName("LASTNAME");
		emp.getColumns().add(name);

		assertSame(admin, db.findSchema("admin"));
		assertNull(db.findSchema("SALES"));
		assertSame(emp, db.findAbstractTable("ADMIN.EMPLOYEE"));
		assertSame(emp, db.findAbstractTable("employee"));
		assertNull(db.findAbstractTable("SALES.EMPLOYEE"));
		assertSame(emp, admin.findAbstractTable("Employee"));
		assertSame(db, emp.getDatabase());
		assertSame(emp, name.getTable());
		assertSame(name, emp.findColumn("lastname"));
		assertNull(emp.findColumn("FIRSTNME"));
		// moving the table to another schema takes it out of the first one's tables
		RDBSchemaImpl sales = (RDBSchemaImpl) f.createRDBSchema();
		emp.setSchema(sales);
		assertNull(admin.findAbstractTable("EMPLOYEE"));
		assertSame(emp, sales.findAbstractTable("EMPLOYEE"));
	}

	@Test
	public void transientTablesAreTablesOfTheRelationalModel() {
		SQLTransientTable t = SQLQueryFactory.eINSTANCE.createSQLTransientTable();
		SQLTransientColumn c = SQLQueryFactory.eINSTANCE.createSQLTransientColumn();
		t.eSet(RDBSchemaPackage.eINSTANCE.getRDBAbstractTable_Name(), "T1");
		t.getColumns().add(c);
		assertEquals("T1", t.getName());
		assertSame(t, c.getTable());
		assertSame(t, c.eContainer());
		assertEquals(1, ((java.util.List) t.eGet(RDBSchemaPackage.eINSTANCE.getRDBAbstractTable_Columns())).size());
	}
}
