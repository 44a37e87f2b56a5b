/*
 * Exercises isPageCodeOK in LANGUAGE mode against three in-memory pages: one whose jsf:pagecode
 * says java, one with no page code tag, and one whose tag says javascript. The first two are
 * accepted for their expected language, which is java for the first and null for the page without
 * page code. The third is refused. The refusal opens a modal error box, so the test needs a real
 * display and closes that box from a timer.
 */
package com.ibm.etools.webtools.codebehind.internal.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.junit.Assume;
import org.junit.Test;

/** The page code language check: a page whose page code is in another language is refused (after an error box). */
public class PageCodeConfirmationTest {

	private static IDOMDocument page(String source) {
		BasicStructuredDocument text = new BasicStructuredDocument(new XMLSourceParser());
		text.set(source);
		DOMModelImpl model = new DOMModelImpl();
		model.setStructuredDocument(text);
		return model.getDocument();
	}

	@Test
	public void languageCheckRefusesOtherPageCodeLanguage() {
		// Without DISPLAY, SWT cannot open a display, so on a headless machine the test is skipped
		// rather than failed.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Display display = Display.getDefault();
		IDOMDocument java = page("<html><jsf:pagecode language=\"java\" location=\"/src/pagecode/A.java\"/><body/></html>");
		IDOMDocument none = page("<html><body/></html>");
		IDOMDocument other = page("<html><jsf:pagecode language=\"javascript\"/><body/></html>");
		Shell shell = new Shell(display);
		try {
			assertTrue(PageCodeConfirmation.isPageCodeOK(shell, PageCodeConfirmation.LANGUAGE, "java", java));
			// A null expected language matches a page that declares no page code.
			assertTrue(PageCodeConfirmation.isPageCodeOK(shell, PageCodeConfirmation.LANGUAGE, null, none));
			// the refusal shows an error box: close it as a user would
			display.timerExec(300, () -> {
				for (Shell s : display.getShells())
					if (s != shell)
						s.close();
			});
			assertFalse(PageCodeConfirmation.isPageCodeOK(shell, PageCodeConfirmation.LANGUAGE, "java", other));
		} finally {
			// Disposed in finally so a failed assertion does not leave the parent shell open.
			shell.dispose();
		}
	}
}
