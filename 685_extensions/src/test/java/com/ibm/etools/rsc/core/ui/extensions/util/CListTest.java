/*
 * Builds CList widgets on a throwaway shell and checks the order and selection after sortList, and
 * adding, finding and removing items by their text.
 */
package com.ibm.etools.rsc.core.ui.extensions.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The sortable list: sorting ignores case and a name's surrounding quotes, keeps the selection
 * (by text), and items are found and removed by their text.
 */
public class CListTest {

	private Display display;
	private Shell shell;

	/**
	 * Each test gets a new shell on the default display, disposed after it.
	 */
	@Before
	public void open() {
		display = Display.getDefault();
		shell = new Shell(display);
	}

	@After
	public void close() {
		shell.dispose();
	}

	@Test
	public void sortsIgnoringCaseAndQuotesAndKeepsTheSelection() {
		Vector items = new Vector(Arrays.asList(new String[] { "zeta", "\"Beta\"", "alpha", "Gamma", "\"" }));
		CList list = new CList(shell, items, "Sort");
		assertEquals("Sort", list._order.getText());
		// Two selects add to the selection: zeta at index 0 and alpha at 2 before sorting.
		list.select("alpha");
		list.select("zeta");

		list.sortList();

		// Lone quote first, then alpha, "Beta", Gamma, zeta: neither case nor surrounding quotes
		// decide the order.
		assertArrayEquals(new String[] { "\"", "alpha", "\"Beta\"", "Gamma", "zeta" }, list.getList().getItems());
		assertArrayEquals(new String[] { "alpha", "zeta" }, list.getSelectedItems());
		// The selection followed the text: alpha moved from 2 to 1, zeta from 0 to 4.
		assertArrayEquals(new int[] { 1, 4 }, list.getSelectedIndices());
	}

	@Test
	public void findsAndRemovesItemsByText() {
		// A null Vector starts an empty list.
		CList list = new CList(shell, (Vector) null, "Sort");
		assertEquals(0, list.getList().getItemCount());
		list.add(Integer.valueOf(7));
		// Integer 7 and "7" both show as "7"; contains and remove match on that text.
		list.add("7");
		list.add("first", 0);
		assertTrue(list.contains("7"));
		assertEquals("first", list.getItem(0));

		list.remove(Integer.valueOf(7)); // the first "7" only
		// Three items less one leaves two; the remaining "7" keeps contains true for Integer 7.
		assertEquals(2, list.getList().getItemCount());
		assertTrue(list.contains(Integer.valueOf(7)));
		list.removeAll();
		assertFalse(list.contains("first"));
		assertEquals(null, list.getSelectedItem());
	}
}
