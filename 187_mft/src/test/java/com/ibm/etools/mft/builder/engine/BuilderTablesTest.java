/*
 * Builds a test schema with one two-column table, inserts rows and selects them by column value,
 * checks that a second table with the same name is rejected, then saves the schema to bytes and
 * loads it into a new schema whose table was added first.
 */
package com.ibm.etools.mft.builder.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

import com.ibm.etools.mft.builder.engine.impl.BaseSchema;
import com.ibm.etools.mft.builder.engine.impl.BaseTable;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;

/**
 * The builder engine's tables: rows selected by column values, a table name used twice in a schema
 * (rejected), and the tables saved and read back.
 */
public class BuilderTablesTest {

	static class Schema extends BaseSchema {
		Schema() {
			super("test");
		}

		public String getVersionLabel() {
			return "1";
		}
	}

	/**
	 * A table with two string columns; add() passes its values as SYMBOL then FILE, which the
	 * selections below depend on.
	 */
	static class Symbols extends BaseTable {
		final IColumn symbol = new SingletonStringColumn(this, "SYMBOL", false);
		final IColumn file = new SingletonStringColumn(this, "FILE", false);

		Symbols(ISchema schema) {
			super(schema, "Symbols");
		}

		void add(String s, String f) {
			IRow row = new DefaultRow(this);
			row.setColumnValues(new Object[] { s, f });
			insert(row);
		}
	}

	@Test
	public void rowsTablesAndSavedState() throws Exception {
		Schema schema = new Schema();
		Symbols table = new Symbols(schema);
		schema.addTable(table);
		table.add("Orders", "/Flows/orders.msgflow");
		table.add("Invoice", "/Flows/invoice.msgflow");
		table.add("Orders", "/Other/orders.msgflow");

		// Two rows share the symbol Orders, so selecting on it gives 2, while the FILE selection
		// matches only the invoice row.
		IRow[] rows = schema.selectRows("Symbols", new String[] { "SYMBOL" }, new Object[] { "Orders" });
		assertEquals(2, rows.length);
		assertEquals(1, schema.select("Symbols", new String[] { "FILE" }, new Object[] { "/Flows/invoice.msgflow" }, "SYMBOL").length);

		// A table named Symbols is already in the schema, so addTable throws a
		// BuilderEngineException with that message.
		try {
			schema.addTable(new Symbols(schema));
			fail("a second table named Symbols");
		} catch (BuilderEngineException e) {
			assertEquals("A table named \"Symbols\" already exists.", e.getMessage());
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		schema.save(new DataOutputStream(bytes));
		Schema read = new Schema();
		// The table is added before load, and the saved rows are expected to land in this same
		// table object, as assertSame checks.
		Symbols readTable = new Symbols(read);
		read.addTable(readTable);
		read.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertSame(readTable, read.getTable("Symbols"));
		assertEquals(2, read.selectRows("Symbols", new String[] { "SYMBOL" }, new Object[] { "Orders" }).length);
		// A symbol that was never inserted selects no rows after loading.
		assertEquals(0, read.selectRows("Symbols", new String[] { "SYMBOL" }, new Object[] { "Customer" }).length);
	}
}
