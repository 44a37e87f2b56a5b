/*
 * Checks EnumerationHelper's mapping of model literals and values to dictionary codes, including
 * what unknown, differently cased and null input map to.
 */
package com.ibm.etools.msg.dictionary.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The dictionary's mapping of message model literals to the runtime dictionary codes. */
public class EnumerationHelperTest {

	@Test
	public void compositionAndSignOrientation() {
		assertEquals(EnumerationHelper.MRM_COMPOSITION_UNORDEREDSET, EnumerationHelper.mapMRComposition("all"));
		assertEquals(EnumerationHelper.MRM_COMPOSITION_SEQUENCE, EnumerationHelper.mapMRComposition("sequence"));
		// Matching is case-sensitive, so the capitalised literal falls to the undefined code.
		assertEquals(EnumerationHelper.MRM_COMPOSITION_UNDEFINED, EnumerationHelper.mapMRComposition("Sequence"));
		assertEquals(EnumerationHelper.MRM_SIGN_SEPARATE_TRAILING, EnumerationHelper.mapSignOrientation("trailingSeparate"));
		// A null sign orientation maps to unsigned.
		assertEquals(EnumerationHelper.MRM_SIGN_UNSIGNED, EnumerationHelper.mapSignOrientation(null));
	}

	@Test
	public void byteAlignmentPassesOnlyPowersOfTwo() {
		assertEquals(8, EnumerationHelper.mapMRCWFByteAlignment(8));
		// 3 is not a power of two, so the alignment maps to 0 instead of passing through.
		assertEquals(0, EnumerationHelper.mapMRCWFByteAlignment(3));
	}
}
