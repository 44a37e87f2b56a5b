/*
 * Sorts two files built by ResourceFilterTest.file: mode 0 orders them by name, and mode 1 orders
 * them by extension first.
 */
package com.ibm.etools.mft.navigator.resource;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The navigator's Sort by name / Sort by type orders of files. */
public class ResourceSorterTest {

	@Test
	public void sortsFilesByNameOrByExtension() {
		Object esql = ResourceFilterTest.file("b.esql");
		Object flow = ResourceFilterTest.file("a.msgflow");
		assertTrue(new ResourceSorter(0).compare(null, flow, esql) < 0);
		assertTrue(new ResourceSorter(1).compare(null, esql, flow) < 0);
		// Both files end in esql, so mode 1 falls back to the name, and a comes before b.
		assertTrue(new ResourceSorter(1).compare(null, ResourceFilterTest.file("a.esql"), esql) < 0);
	}
}
