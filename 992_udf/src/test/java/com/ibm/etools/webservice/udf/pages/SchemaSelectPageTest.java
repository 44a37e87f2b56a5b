package com.ibm.etools.webservice.udf.pages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfoImpl;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.eclipse.wst.rdb.internal.models.sql.schema.Database;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;
import org.junit.Test;

import com.ibm.etools.webservice.udf.WSUDFGeneratorModel;

/** The schema page lists the database's schemas sorted and preselects the one named after the connection's user. */
public class SchemaSelectPageTest {

	@Test
	public void schemasSortedAndUserSchemaPreselected() {
		final List schemas = Arrays.asList(new Schema[] { () -> "ZETA", () -> "DB2ADMIN", () -> "ALPHA" });
		Database db = new Database() {
			public String getName() { return "SAMPLE"; }
			public String getVendor() { return "DB2 UDB"; }
			public String getVersion() { return "V8.1"; }
			public List getSchemas() { return schemas; }
		};
		ConnectionInfoImpl info = new ConnectionInfoImpl("con", new DatabaseDefinition("DB2 UDB", "V8.1"));
		info.setUserName("db2admin");
		SchemaSelectPage page = new SchemaSelectPage(new WSUDFGeneratorModel());

		String[] names = page.getSchemas(db);

		assertArrayEquals(new String[] { "ALPHA", "DB2ADMIN", "ZETA" }, names);
		assertEquals(1, page.getDefaultSchemaIndex(names, info));
		info.setUserName("nobody");
		assertEquals(-1, page.getDefaultSchemaIndex(names, info));
		assertEquals(0, page.getSchemas(null).length);
	}
}
