package com.ibm.etools.iseries.rse.ui.view.objtable;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * The object table view's column order preference: the old digit format (columns 0-6 only, at most
 * 7 read), the symbol format it writes now, and unknown symbols dropped.
 */
public class ObjectTableViewColumnOrderTest {

	@Test
	public void oldDigitFormat() {
		assertArrayEquals(new int[] { 0, 1, 3, 2 }, ObjectTableView.convertColumnOrderPreferenceToColumnIndexes("0132"));
		assertArrayEquals(new int[] { 0, 1 }, ObjectTableView.convertColumnOrderPreferenceToColumnIndexes("0819"));
	}

	@Test
	public void symbolFormatRoundTrip() {
		String pref = ObjectTableView.convertOrderedHeadersToPreference(ObjectTableView.getOrderedColumnHeaders(new int[] { 2, 0 }));
		assertArrayEquals(new int[] { 2, 0 }, ObjectTableView.convertColumnOrderPreferenceToColumnIndexes(pref));
		assertArrayEquals(new int[] { 1 }, ObjectTableView.convertColumnOrderPreferenceToColumnIndexes("TYPE BOGUS"));
	}
}
