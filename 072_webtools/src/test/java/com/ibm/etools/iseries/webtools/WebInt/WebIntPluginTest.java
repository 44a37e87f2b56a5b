package com.ibm.etools.iseries.webtools.WebInt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The web interaction plug-in's displayMessage: an unknown message id opens an error box titled with the id. */
public class WebIntPluginTest {

	@Test
	public void unknownMessageOpensErrorBoxAndAnswersTrue() {
		final Display display = Display.getDefault();
		final Shell parent = new Shell(display);
		final String[] title = new String[1];
		display.timerExec(200, new Runnable() {
			public void run() {
				for (Shell s : display.getShells()) {
					if (s != parent && s.isVisible()) {
						title[0] = s.getText();
						s.close();
						return;
					}
				}
				display.timerExec(200, this);
			}
		});
		boolean answer = WebIntPlugin.displayMessage(parent, "IWTL9999", false); //$NON-NLS-1$
		parent.dispose();
		assertTrue(answer);
		assertEquals("IWTL9999", title[0]); //$NON-NLS-1$
	}
}
