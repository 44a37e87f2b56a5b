package com.ibm.etools.rsc.core.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The filter table's rows: moving rows up and down at the ends, and finding a row from the schema
 * model's names ('_' for the table's spaces), with and without the operator.
 */
public class DBAFilterListTest {

	private static DBAFilterTableElement row(String target, String predicate, String text, String operator) {
		return new DBAFilterTableElement(true, target, predicate, text, operator);
	}

	@Test
	public void movesRowsAndLeavesTheEndsInPlace() {
		DBAFilterList list = new DBAFilterList(null);
		DBAFilterTableElement a = row("Table", "LIKE", "A%", "AND");
		DBAFilterTableElement b = row("View", "LIKE", "B%", "OR");
		DBAFilterTableElement c = row("Table", "NOT LIKE", "C%", "AND");
		list.add(a);
		list.add(b);
		list.add(c, 0);
		assertEquals(0, list.getPosition(c));

		list.moveDown(a);
		assertSame(b, list.getElementAt(1));
		assertSame(a, list.getElementAt(2));
		list.moveDown(a); // already last
		assertSame(a, list.getElementAt(2));
		list.moveUp(c); // already first
		assertSame(c, list.getElementAt(0));
		list.moveUp(a);
		assertSame(a, list.getElementAt(1));
		assertEquals(3, list.getFilters().size());
	}

	@Test
	public void findsRowsByTheModelsNames() {
		DBAFilterList list = new DBAFilterList(null);
		list.add(row("Table", "LIKE", "A%", "AND"));
		list.add(row("Stored Procedure", "NOT LIKE", "SP%", "OR"));

		assertEquals(1, list.indexOf("Stored_Procedure", "NOT_LIKE", "SP%", "OR", true));
		// a different operator is a match only when the operator is not checked
		assertEquals(-1, list.indexOf("Stored_Procedure", "NOT_LIKE", "SP%", "AND", true));
		assertEquals(1, list.indexOf("Stored_Procedure", "NOT_LIKE", "SP%", "AND", false));
		// the text is compared as typed
		assertEquals(-1, list.indexOf("Table", "LIKE", "a%", "AND", true));
	}
}
