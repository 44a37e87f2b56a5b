/*
 * Pins down the IDL interface view's name filter, which is a case-insensitive prefix match with
 * '*' and '?' wildcards, a literal dot, and an empty text that matches everything, and
 * StringComparator's ordering, where null compares as equal.
 */
package com.ibm.etools.mft.flow.dnd.idl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IDLInterfaceViewFilterTest {

	@Test
	public void filterTextIsACaseInsensitivePrefixWithWildcards() {
		IDLInterfaceViewFilter filter = new IDLInterfaceViewFilter();
		filter.setFilterText("acc");
		assertTrue(filter.select(null, null, "AccountService"));
		// The match is anchored at the start of the name, so 'MyAccount' fails; the leading '*' at
		// 947 lifts that anchor.
		assertFalse(filter.select(null, null, "MyAccount"));
		filter.setFilterText("*acc?unt");
		assertTrue(filter.select(null, null, "MyAccountService"));
		// a dot in the filter is a literal dot, not any character
		filter.setFilterText("bank.Acc");
		assertTrue(filter.select(null, null, "bank.Account"));
		assertFalse(filter.select(null, null, "bankXAccount"));
	}

	@Test
	public void emptyFilterSelectsEverything() {
		IDLInterfaceViewFilter filter = new IDLInterfaceViewFilter();
		// A filter whose text has never been set selects everything as well.
		assertTrue(filter.select(null, null, "anything"));
		filter.setFilterText("");
		assertTrue(filter.select(null, null, "anything"));
	}

	@Test
	public void comparatorOrdersByCollatorAndTreatsNullAsEqual() {
		StringComparator comparator = new StringComparator();
		// 'alpha' sorts before 'Beta', so case is ignored, whereas String.compareTo would put the
		// uppercase 'B' first.
		assertTrue(comparator.compare("alpha", "Beta") < 0);
		assertTrue(comparator.compare("beta", "Alpha") > 0);
		assertEquals(0, comparator.compare(null, "x"));
		assertEquals(0, comparator.compare("x", null));
	}
}
