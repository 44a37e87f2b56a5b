package com.ibm.etools.portal.internal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The portal version rules the facet and server code decide by: versions compare segment by
 * segment as numbers, padded with zeros; two installations are compatible on their first two
 * segments, and 5.0 ones also on the third.
 */
public class VersionUtilTest {

	@Test
	public void versionsCompareAsNumbersPaddedWithZeros() {
		assertTrue(VersionUtil.isGreater("6.10", "6.9"));
		assertTrue(VersionUtil.isEqual("6.1", "6.1.0.0"));
		assertEquals(0, VersionUtil.compare("7", "7.0"));
		assertTrue(VersionUtil.isGreaterThanOrEqualTo("6.1.0.1", "6.1"));
		assertTrue(VersionUtil.isLower("5.1.0.1", "6.0"));
		assertEquals("6.1.0", VersionUtil.getVersion("6.1", 3));
		assertEquals(4, VersionUtil.getNumDigits("6.1.0.3"));
	}

	@Test
	public void compatibilityLooksAtTwoSegmentsAndAtThreeFor50() {
		assertTrue(VersionUtil.isCompatible("6.1.0", "6.1.5"));
		assertFalse(VersionUtil.isCompatible("6.0", "6.1"));
		assertFalse(VersionUtil.isCompatible("5.0.1", "5.0.2"));
		assertTrue(VersionUtil.isCompatible("5.0.2.1", "5.0.2"));
		// a missing version is not compatible (the NullPointerException is caught)
		assertFalse(VersionUtil.isCompatible(null, "6.1"));
	}

	@Test
	public void similarNeedsTheSameThreeSegmentsAndNoLowerLastOne() {
		assertTrue(VersionUtil.isSimilar("6.1.0.3", "6.1.0.1"));
		assertFalse(VersionUtil.isSimilar("6.1.0.0", "6.1.0.1"));
		assertFalse(VersionUtil.isSimilar("6.1.5.3", "6.1.0.1"));
	}

	@Test(expected = NumberFormatException.class)
	public void aSegmentThatIsNoNumberIsRefused() {
		VersionUtil.compare("6.1.x", "6.1.0");
	}
}
