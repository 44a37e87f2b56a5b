/*
 * Checks the round trip between the comma-separated font text and SWT FontData. The name, the
 * combined style bits and the height are parsed out and printed back unchanged, an Underline word
 * survives the trip, and text that cannot be split falls back to the default size.
 */
package com.ibm.etools.webfacing.wizard.util;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.junit.Test;

/** The style font text ("name, style, size") of the look-and-feel pages: parsed to a font and shown again. */
public class WFFontDialogTest {

	@Test
	public void parsesNameStyleAndSize() {
		FontData fd = WFFontDialog.parseFontString("Courier, Bold Italic, 12");
		assertEquals("Courier", fd.getName());
		// Bold Italic must come back as the OR of both SWT style bits, not as one of them.
		assertEquals(SWT.BOLD | SWT.ITALIC, fd.getStyle());
		assertEquals(12, fd.getHeight());
		assertEquals("Courier, Bold Italic, 12", WFFontDialog.toFullDisplayString(fd));
	}

	@Test
	public void keepsUnderlineAndFallsBackToDefaultFont() {
		FontData fd = WFFontDialog.parseFontString("Arial, Regular Underline, 9");
		assertEquals("Arial, Regular Underline, 9", WFFontDialog.toFullDisplayString(fd));
		// Text without commas cannot be split into name, style and size, so only the default
		// height is asserted.
		FontData def = WFFontDialog.parseFontString("no commas here");
		assertEquals(WFFontDialog.DEFAULT_FONT_SIZE, def.getHeight());
	}
}
