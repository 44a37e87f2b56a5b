/*
 * Checks the massager on two compile commands and on the empty string, which must come back
 * unchanged.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Compile commands are folded to upper case, except inside quotes. */
public class IBMiMassagerFoldCaseOutsideQuotesTest {

	@Test
	public void foldsOutsideQuotesOnly() {
		IBMiMassagerFoldCaseOutsideQuotes m = new IBMiMassagerFoldCaseOutsideQuotes();
		assertEquals("CRTBNDRPG PGM(&L/&N)", m.massage("crtbndrpg pgm(&L/&n)"));
		// The quoted text keeps its mixed case, while the keywords and special value around it are
		// raised.
		assertEquals("CRTPGM TEXT('My Program') OPTION(*GEN)", m.massage("crtpgm text('My Program') option(*gen)"));
		assertEquals("", m.massage(""));
	}
}
