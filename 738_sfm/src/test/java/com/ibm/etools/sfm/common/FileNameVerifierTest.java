/*
 * Drives FileNameVerifier through a synthetic SWT verify event built for each typed text, and
 * calls its static extension check directly.
 */
package com.ibm.etools.sfm.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** File name input: characters a file name can't hold are refused; the extension check adds the dot. */
public class FileNameVerifierTest {
	/**
	 * Builds a VerifyEvent carrying the text with doit preset to true, so a false result can only
	 * come from verifyText clearing it; the event needs a widget, which is why a Shell on the
	 * default display is created.
	 */
	private static boolean accepts(String text) {
		Event e = new Event();
		e.widget = new Shell(Display.getDefault());
		e.text = text;
		VerifyEvent ve = new VerifyEvent(e);
		ve.doit = true;
		new FileNameVerifier().verifyText(ve);
		return ve.doit;
	}

	@Test
	public void refusesReservedCharacters() {
		assertTrue(accepts("flow_1.seqflow"));
		assertFalse(accepts("a/b"));
		assertFalse(accepts("x&y"));
		assertFalse(accepts("what?"));
	}

	@Test
	public void extensionWithOrWithoutDot() {
		assertTrue(FileNameVerifier.hasFileExtension("f/host.hcf", "hcf"));
		assertTrue(FileNameVerifier.hasFileExtension("f/host.hcf", ".hcf"));
		assertFalse(FileNameVerifier.hasFileExtension("f/host.hcfx", "hcf"));
	}
}
