/*
 * Checks MarshallParms against type descriptors. It covers size and offset formulas turned into
 * bytes when the descriptor's attributes are in bits, and refusal of a missing size or a bad
 * formula. It also covers the mapping of external decimal sign formats and the translation of a
 * bidirectional string descriptor into one BidiFlag per attribute.
 */
package com.ibm.etools.marshall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.marshall.util.bidi.BidiFlag;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;

import org.junit.Test;

public class MarshallParmsTest {

	@Test
	public void sizeAndOffsetFormulasAreReadInBytes() {
		SimpleInstanceTD td = TypeDescriptorFactory.eINSTANCE.createSimpleInstanceTD();
		td.setSize("2*(3+1)");
		td.setOffset("20");
		// Without the bit flag the formula value is taken as a byte count as it stands.
		assertEquals(8, MarshallParms.getSize(td));
		td.setAttributeInBit(true);
		// given in bits: 8 bits are one byte, 20 bits start in byte 2
		assertEquals(1, MarshallParms.getSize(td));
		assertEquals(2, MarshallParms.getOffset(td));
	}

	@Test
	public void missingSizeAndBadFormulaAreRefused() {
		SimpleInstanceTD td = TypeDescriptorFactory.eINSTANCE.createSimpleInstanceTD();
		try {
			MarshallParms.getSize(td);
			fail("size not set");
		} catch (IllegalArgumentException e) {
			// A descriptor with no size set is refused with a fixed message instead of being
			// evaluated.
			assertEquals("The size of the field is not set.", e.getMessage());
		}
		td.setSize("4+");
		try {
			MarshallParms.getSize(td);
			fail("bad formula");
		} catch (IllegalArgumentException e) {
			// Only the presence of the offending formula in the message is checked, not the
			// wording.
			assertTrue(e.getMessage(), e.getMessage().indexOf("4+") >= 0);
		}
	}

	@Test
	public void signFormatsSwapSeparateAndTrailing() {
		// Codes 1 and 2 trade places while 0 and 3 map to themselves; 7 is not an accepted code
		// and is refused.
		assertEquals(0, MarshallParms.getSignFormat(0));
		assertEquals(2, MarshallParms.getSignFormat(1));
		assertEquals(1, MarshallParms.getSignFormat(2));
		assertEquals(3, MarshallParms.getSignFormat(3));
		try {
			MarshallParms.getSignFormat(7);
			fail("sign format 7");
		} catch (IllegalArgumentException e) {
			assertEquals("The external decimal sign format 7 is not valid.", e.getMessage());
		}
	}

	@Test
	public void bidiAttributesBecomeOneFlagEach() {
		com.ibm.etools.typedescriptor.Bi_DirectionStringTD bidi = TypeDescriptorFactory.eINSTANCE.createBi_DirectionStringTD();
		// Every attribute is set to a value whose expected flag differs from BidiFlagSet's
		// default, so each of the five is shown to be copied over.
		bidi.setTextType(com.ibm.etools.typedescriptor.TypeOfText.get(1));
		bidi.setOrientation(com.ibm.etools.typedescriptor.Orientation.get(3));
		bidi.setSymmetric(false);
		bidi.setNumeralShapes(com.ibm.etools.typedescriptor.NumeralShapes.get(1));
		bidi.setTextShape(com.ibm.etools.typedescriptor.TextShapes.get(5));
		com.ibm.etools.marshall.util.bidi.BidiFlagSet set = MarshallParms.createBidiFlagSet(bidi);
		// assertSame holds because BidiFlag values are shared constants behind a private
		// constructor.
		assertSame(BidiFlag.TYPE_VISUAL, set.getType());
		assertSame(BidiFlag.ORIENTATION_CONTEXT_RTL, set.getOrientation());
		assertSame(BidiFlag.SWAP_NO, set.getSwap());
		assertSame(BidiFlag.NUMERALS_NATIONAL, set.getNumerals());
		assertSame(BidiFlag.TEXT_ISOLATED, set.getText());
	}
}
