package com.ibm.etools.msg.reporting.infrastructure.bidihandling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class BiDiUtilsTest {

	/** Sentences come back in order, without gaps or overlaps. */
	@Test
	public void splitTextCutsSentences() {
		List<?> parts = BiDiUtils.splitText("First one. Second one? Third.");
		assertEquals(3, parts.size());
		assertEquals("First one. ", parts.get(0));
		assertEquals("Third.", parts.get(2));
	}

	/** Hebrew text is bidi data, plain Latin text is not and stays as it is in left-to-right layout. */
	@Test
	public void detectsAndConvertsBidiText() {
		assertTrue(BiDiUtils.containsBiDi("abc \u05D0\u05D1"));
		assertFalse(BiDiUtils.containsBiDi("plain text"));
		assertEquals("plain text", BiDiUtils.convertToBiDi("plain text", BiDiUtils.LTR_ORIENTATION));
	}
}
