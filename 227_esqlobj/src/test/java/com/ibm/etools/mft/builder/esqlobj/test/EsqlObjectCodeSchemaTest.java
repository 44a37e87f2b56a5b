/*
 * Checks two parts of the ESQL object code layer, each in its own test with its own state. One
 * test inserts a row into the schema's object code table and selects it back by schema name. The
 * other checks that TreeMapComparator sorts symbol keys by their number and not as strings.
 */
package com.ibm.etools.mft.builder.esqlobj.test;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.esqlobj.EsqlContentTypeEnum;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodeSchema;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodeTable;
import com.ibm.etools.mft.builder.esqlobj.TreeMapComparator;

import java.util.TreeMap;

import org.junit.Test;

/**
 * The ESQL object code tables of the builder (in memory): a routine's row is found by its schema,
 * and the linker orders symbols by their source offsets (unparsable symbols, with negative keys,
 * first) rather than as strings.
 */
public class EsqlObjectCodeSchemaTest {

	@Test
	public void routineRowIsFoundBySchema() throws Exception {
		EsqlObjectCodeSchema schema = new EsqlObjectCodeSchema("");
		EsqlObjectCodeTable table = schema.getObjCodeTable();
		// The row is created against this table and filled in before insert, so the select below
		// sees it with all of its columns set.
		IRow row = new DefaultRow(table);
		row.setColumnValue(table.BUILDER_ID_COLUMN, "com.ibm.etools.mft.esql.builder");
		row.setColumnValue(table.OBJ_ABSOLUTE_URI_COLUMN, "platform:/resource/Orders/orders/Pricing.esql");
		row.setColumnValue(table.SCHEMA_NAME_COLUMN, "orders");
		row.setColumnValue(table.PUBLIC_SYMBOL_COLUMN, "orders.calculateTotal");
		row.setColumnValue(table.CONTENT_TYPE_COLUMN, EsqlContentTypeEnum.SCHEMA_VARIABLE);
		row.setColumnValue(table.DATA_COLUMN, "DECLARE total INTEGER 0;");
		row.setColumnValue(table.START_OFFSET_COLUMN, Integer.valueOf(10));
		row.setColumnValue(table.STOP_OFFSET_COLUMN, Integer.valueOf(34));
		table.insert(row);

		// selectRows takes two parallel arrays, column names and the values wanted in those
		// columns, and returns the matching rows.
		IRow[] found = table.selectRows(new String[] { "SCHEMA_NAME" }, new Object[] { "orders" });
		assertEquals(1, found.length);
		assertEquals("orders.calculateTotal", found[0].getColumnValue(table.PUBLIC_SYMBOL_COLUMN));
		// "order" is a prefix of "orders", yet the test expects no rows, so schema names must
		// match exactly and not by prefix.
		assertEquals(0, table.selectRows(new String[] { "SCHEMA_NAME" }, new Object[] { "order" }).length);
	}

	@Test
	public void symbolsAreOrderedByOffset() {
		// The comparator parses both keys as longs and compares the numbers: "-1", "9" and "120"
		// give -1 < 9 < 120. Plain String order would give [-1, 120, 9], because '1' sorts before
		// '9'.
		TreeMap<String, String> m = new TreeMap<String, String>(new TreeMapComparator());
		m.put("120", "c");
		m.put("9", "b");
		m.put("-1", "a");
		assertEquals("[-1, 9, 120]", m.keySet().toString());
	}
}
