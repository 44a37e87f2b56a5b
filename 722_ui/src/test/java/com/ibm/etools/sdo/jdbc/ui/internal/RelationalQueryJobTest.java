/*
 * Runs the relational data job's model against an in-memory H2 database holding CUSTOMER and
 * ORDERS, where ORDERS has a foreign key to CUSTOMER. Class setup creates the tables and loads
 * their Database model once. Each test builds new tag data that is tied to that model through a
 * ConnectionData, adds CUSTOMER as the root table, and then checks the metadata and query, the
 * relations offered, or the validation of a relationship. The connection is closed after all the
 * tests have run.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sdo.jdbc.ui.internal.data.ConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationshipData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.SDODataListData;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DefaultQueryUtil;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RDBUtil;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.BaseTable;
import org.eclipse.wst.rdb.internal.core.util.DatabaseProviderHelper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The relational data job without its screens: a root table chosen from a database brings its
 * columns, key and the tables related to it into the mediator metadata, which gives the default
 * query; relationships are offered from the database's foreign keys.
 */
public class RelationalQueryJobTest {
	/**
	 * Shared by all tests; opened in createDatabase and closed in dropDatabase.
	 */
	private static Connection connection;
	private static Database database;

	@BeforeClass
	public static void createDatabase() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps H2's in-memory database alive after its connections close,
		// instead of dropping it with the last one.
		connection = DriverManager.getConnection("jdbc:h2:mem:sdojob;DB_CLOSE_DELAY=-1", "sa", "");
		Statement s = connection.createStatement();
		s.execute("CREATE TABLE CUSTOMER (ID INTEGER PRIMARY KEY, NAME VARCHAR(40) NOT NULL)");
		s.execute("CREATE TABLE ORDERS (ID INTEGER PRIMARY KEY, CUSTOMER_ID INTEGER REFERENCES CUSTOMER(ID), TOTAL DECIMAL(10,2))");
		s.close();
		// Loaded after the tables are created, so the model includes both tables and the foreign
		// key.
		database = DatabaseProviderHelper.load(connection, "SDOJOB");
	}

	@AfterClass
	public static void dropDatabase() throws Exception {
		connection.close();
	}

	/**
	 * Searches every schema and returns the first table whose name matches exactly, or null; H2
	 * stores unquoted names in upper case, so "CUSTOMER" matches.
	 */
	static BaseTable table(String name) {
		for (Iterator s = database.getSchemas().iterator(); s.hasNext();) {
			Schema schema = (Schema) s.next();
			for (Iterator t = schema.getTables().iterator(); t.hasNext();) {
				org.eclipse.datatools.modelbase.sql.tables.Table table = (org.eclipse.datatools.modelbase.sql.tables.Table) t.next();
				if (table.getName().equals(name))
					return (BaseTable) table;
			}
		}
		return null;
	}

	/**
	 * Built fresh for each test, so root tables added in one test do not carry over to another.
	 */
	private static IRelationalTagData tagData() {
		SDODataListData sdoData = new SDODataListData();
		IRelationalTagData tagData = (IRelationalTagData) sdoData.getTagData();
		ConnectionData connectionData = new ConnectionData();
		connectionData.setConnectionId("SDOJOB");
		connectionData.setRDBDatabase(database);
		tagData.setConnectionData(connectionData);
		return tagData;
	}

	@Test
	public void aRootTableBringsItsRelatedTablesIntoTheMetadata() throws Exception {
		IRelationalTagData tagData = tagData();
		tagData.getQueryData().addRootTable(table("CUSTOMER"), true);

		Metadata metadata = tagData.getMetadata();
		Table root = metadata.getRootTable();
		assertEquals("CUSTOMER", root.getName());
		// Two columns, ID and NAME, and a key of one column, ID.
		assertEquals(2, root.getColumns().size());
		assertEquals(1, root.getPrimaryKey().getColumns().size());
		// ORDERS refers to CUSTOMER, so it comes in with a relationship from CUSTOMER's key.
		assertNotNull(metadata.getTable("ORDERS"));
		// One relationship, coming from the single foreign key in ORDERS.
		assertEquals(1, metadata.getRelationships().size());

		// The query is checked only loosely: it must start with SELECT and name both tables.
		String query = DefaultQueryUtil.createDefaultQuery(metadata);
		assertTrue(query, query.startsWith("SELECT ") && query.contains("CUSTOMER") && query.contains("ORDERS"));
	}

	@Test
	public void relationshipsAreOfferedFromTheForeignKeys() throws Exception {
		IRelationalTagData tagData = tagData();
		// The second argument is false here; the relations are looked up by RelationData in the
		// database model.
		tagData.getQueryData().addRootTable(table("CUSTOMER"), false);
		RelationData relationData = new RelationData(tagData.getQueryData());
		relationData.setTable(tagData.getMetadata().getRootTable());

		RelationshipData[] existing = relationData.getExistingRelations(null);
		// CUSTOMER is the parent and ORDERS the child, with the primary-to-foreign type.
		assertEquals(1, existing.length);
		assertEquals("ORDERS", existing[0].getChildRDBCommonTable().getName());
		assertEquals(RelationshipData.PRIMARY_FOREIGN, existing[0].getRelationType());
		// The foreign key's parent resolves to the same model table that the lookup returns.
		assertEquals(table("CUSTOMER"), RDBUtil.getForeignKeyParentTable((org.eclipse.datatools.modelbase.sql.constraints.ForeignKey) table("ORDERS").getForeignKeys().get(0)));
	}

	/** A relationship from a table to itself is refused. */
	@Test
	public void aRelationshipToTheSameTableIsRefused() throws Exception {
		IRelationalTagData tagData = tagData();
		tagData.getQueryData().addRootTable(table("CUSTOMER"), false);
		RelationData relationData = new RelationData(tagData.getQueryData());
		relationData.setTable(tagData.getMetadata().getRootTable());
		// Parent and child are both CUSTOMER.
		RelationshipData self = new RelationshipData(relationData);
		self.setParentRDBCommonTable(table("CUSTOMER"));
		self.setChildRDBCommonTable(table("CUSTOMER"));

		// Expected to fail with error severity and a message that names the table.
		IStatus status = self.validateRelaionship();
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertTrue(status.getMessage(), status.getMessage().contains("CUSTOMER"));
	}
}
