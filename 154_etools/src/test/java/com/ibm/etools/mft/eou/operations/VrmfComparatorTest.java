/*
 * Checks VrmfComparator on dotted level strings, segment by segment, including letter segments and
 * a level with three segments.
 */
package com.ibm.etools.mft.eou.operations;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Ordering of product levels (version.release.modification.fix) the EOU uses to pick a runtime. */
public class VrmfComparatorTest {

	private final VrmfComparator comparator = new VrmfComparator();

	@Test
	public void comparesSegmentBySegment() {
		assertEquals(1, comparator.compare("6.0.0.1", "6.0.0.0"));
		assertEquals(-1, comparator.compare("6.0.0.0", "6.0.0.1"));
		assertEquals(0, comparator.compare("6.1.0.2", "6.1.0.2"));
	}

	@Test
	public void lettersRankAboveNumbersAndByAlphabet() {
		// The expectations here rank numeric 0 above letter B, B above A, and A below z.
		assertEquals(1, comparator.compare("6.0.0.1", "6.B.0.0"));
		assertEquals(1, comparator.compare("6.B.0.0", "6.A.r.0"));
		assertEquals(-1, comparator.compare("6.A.r.0", "6.z.0.45"));
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void aLevelWithTooFewSegmentsIsRejected() {
		// With the longer level first, its fourth segment has no partner in the second level and
		// the comparison throws.
		comparator.compare("6.0.0.1", "6.0.0");
	}

	@Test
	public void aShorterOpeningLevelComparesOnItsOwnSegments() {
		// With the shorter level first, the test expects equality once its three segments agree.
		assertEquals(0, comparator.compare("6.0.0", "6.0.0.1"));
	}
}
