package com.ibm.etools.linksfixup.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.linksfixup.ui.SuggestionSorter;

import org.junit.Test;

/**
 * The distance by which the fix-up ranks its suggestions: path segments are compared ignoring
 * case, two neighbouring segments in reversed order cost less than two substitutions, and a
 * substitution less than a deletion plus an insertion.
 */
public class SuggestionDistanceTest {

	@Test
	public void segmentsCompareIgnoringCase() {
		assertEquals(0, SuggestionSorter.getDistance("img/Logo.gif", "IMG/logo.GIF"));
	}

	@Test
	public void swappedFoldersCostLessThanTwoChangedOnes() {
		int swapped = SuggestionSorter.getDistance("a/b/x.html", "b/a/x.html");
		assertEquals(SuggestionSorter.SWAP, swapped);
		assertTrue(swapped < SuggestionSorter.getDistance("a/b/x.html", "c/d/x.html"));
	}

	@Test
	public void aChangedFolderCostsLessThanAMissingAndAnAddedOne() {
		assertEquals(SuggestionSorter.SUB, SuggestionSorter.getDistance("a/b/x.html", "a/c/x.html"));
		assertEquals(SuggestionSorter.DEL1, SuggestionSorter.getDistance("a/b/x.html", "a/x.html"));
		assertEquals(SuggestionSorter.DEL1 + SuggestionSorter.DEL2, SuggestionSorter.getDistance("a/b/x.html", "a/x.html/c"));
	}
}
