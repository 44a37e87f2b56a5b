/*
 * Checks the licensing pop-up's title image for each message type, its style bit for extra
 * information, and that its message text is shown read-only. The pop-up is anchored to a label on
 * a shell that each test creates and disposes afterwards.
 */
package com.ibm.etools.mft.ibmnodes.editors.decision;

import static org.junit.Assert.*;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

/** The licensing pop-up: message type picks the title image, more information makes it expandable. */
public class LicensingInfoPopUpTest {

	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own shell.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@After
	public void dispose() {
		shell.dispose();
	}

	/**
	 * Searches depth first through nested composites and returns the first Text found, or null if
	 * there is none.
	 */
	private static Text findText(Composite parent) {
		for (Control c : parent.getChildren()) {
			if (c instanceof Text) return (Text) c;
			if (c instanceof Composite) {
				Text t = findText((Composite) c);
				if (t != null) return t;
			}
		}
		return null;
	}

	@Test
	public void typeImageMoreInformationAndReadOnlyText() {
		LicensingInfoPopUp popup = new LicensingInfoPopUp(new Label(shell, SWT.NONE), SWT.NONE);
		popup.setMessageType(LicensingInfoPopUp.ERROR);
		assertNotNull(popup.getTitleImage());
		popup.setMessageType(42); // unknown types count as NONE: no image
		assertNull(popup.getTitleImage());

		popup.setMoreInformationText(null);
		// The bit is clear when the extra information is null and set once it is non-null.
		assertEquals(0, popup.getStyle() & 0x100000);
		popup.setMoreInformationText("Ask your administrator for a licence.");
		assertEquals(0x100000, popup.getStyle() & 0x100000);

		popup.setText("The rules engine needs a licence.");
		// The Text only exists after open builds the pop-up's shell, and close runs in finally so
		// a failed assertion leaves no window open.
		popup.open();
		try {
			Text text = findText(popup.getShell());
			assertEquals("The rules engine needs a licence.", text.getText());
			assertFalse(text.getEditable());
		} finally {
			popup.close();
		}
	}
}
