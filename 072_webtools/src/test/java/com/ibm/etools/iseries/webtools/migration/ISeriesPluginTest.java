/*
 * Opens the migration plug-in's message dialog for an id that has no message and captures the
 * dialog from a timer. Every 200 ms the timer looks for a visible shell other than the parent,
 * records its title and label texts, and closes it so that the blocking displayMessage call
 * returns.
 */
package com.ibm.etools.iseries.webtools.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The migration plug-in's displayMessage: a message id its message file lacks is shown as an error, with details. */
public class ISeriesPluginTest {

	@Test
	public void unknownMessageIsShownAsErrorAndAnswersTrue() {
		final Display display = Display.getDefault();
		final Shell parent = new Shell(display);
		final String[] seen = new String[2];
		// displayMessage runs the dialog's event loop, so the check has to run as a timer on the
		// same display; it re-arms itself until the dialog appears.
		display.timerExec(200, new Runnable() {
			public void run() {
				for (Shell s : display.getShells()) {
					if (s != parent && s.isVisible()) {
						seen[0] = s.getText();
						seen[1] = labels(s);
						s.close();
						return;
					}
				}
				display.timerExec(200, this);
			}
		});
		boolean answer = ISeriesPlugin.displayMessage(parent, "IJTP9999", true); //$NON-NLS-1$
		parent.dispose();
		assertTrue(answer);
		assertEquals("IJTP9999", seen[0]); //$NON-NLS-1$
		assertTrue(seen[1], seen[1].contains("Message IJTP9999 not found.")); //$NON-NLS-1$
	}

	/**
	 * Concatenates the text of every Label in the composite's tree, depth first in child order,
	 * with no separator.
	 */
	private static String labels(Composite c) {
		StringBuilder b = new StringBuilder();
		for (Control child : c.getChildren()) {
			if (child instanceof Label)
				b.append(((Label) child).getText());
			if (child instanceof Composite)
				b.append(labels((Composite) child));
		}
		return b.toString();
	}
}
