package com.ibm.etools.mft.index.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.MarkSweep;

/**
 * The index tables: element definitions kept by URI, namespace, name and type, a location that is
 * not a platform URI refused, a re-indexed definition marked unchanged or updated, and the tables
 * saved and read back with their QName values.
 */
public class IndexTablesTest {

	private static final QName ELEMENT = new QName("http://www.w3.org/2001/XMLSchema", "element");
	private static final String ORDERS = "platform:/resource/Flows/orders.xsd";

	@Test
	public void elementDefinitionsAndSavedState() throws Exception {
		IndexTableSchema schema = new IndexTableSchema();
		ElementDefTable defs = schema.getElementDefTable();
		defs.addElementDef(ORDERS, "http://example.com/orders", "Order", ELEMENT, "minOccurs=1");
		defs.addElementDef(ORDERS, "", "Note", ELEMENT, null);

		// the harmless mistake: a workspace path given instead of a platform URI
		try {
			defs.addElementDef("/Flows/orders.xsd", "http://example.com/orders", "Invoice", ELEMENT, "");
			fail("a location that is not a platform URI");
		} catch (IllegalArgumentException e) {
			assertEquals("absUri must be platform protocol", e.getMessage());
		}

		IRow[] notes = defs.selectRows(new String[] { "NAMESPACE" }, new Object[] { "[null]" });
		assertEquals(1, notes.length);
		assertEquals("Note", notes[0].getColumnValue(defs.ELEMENT_NAME_COLUMN));

		// a pass that finds the definitions again: same properties -> unchanged, new ones -> updated
		IRow order = defs.selectRows(new String[] { "LNAME" }, new Object[] { "Order" })[0];
		order.setColumnValue(defs.MARKSWEEP_COLUMN, MarkSweep.UNCHANGED);
		defs.addElementDef(ORDERS, "http://example.com/orders", "Order", ELEMENT, "minOccurs=1");
		assertSame(MarkSweep.UNCHANGED, order.getColumnValue(defs.MARKSWEEP_COLUMN));
		defs.addElementDef(ORDERS, "http://example.com/orders", "Order", ELEMENT, "minOccurs=0");
		assertSame(MarkSweep.UPDATED, order.getColumnValue(defs.MARKSWEEP_COLUMN));
		assertEquals("minOccurs=0", order.getColumnValue(defs.PROPERTIES_COLUMN));
		assertEquals(2, defs.selectRows(new String[] { "OBJ_ABSOLUTE_URI" }, new Object[] { ORDERS }).length);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		schema.save(new DataOutputStream(bytes));
		IndexTableSchema read = new IndexTableSchema();
		read.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		IRow[] readRows = read.getElementDefTable().selectRows(new String[] { "DATA_TYPE" }, new Object[] { ELEMENT });
		assertEquals(2, readRows.length);
		assertEquals(ELEMENT, readRows[0].getColumnValue(read.getElementDefTable().ELEMENT_TYPE_COLUMN));
	}
}
