/*
 * Checks that the property editor helper gives composites a grid layout, and clears its margins
 * only when the flag is true.
 */
package com.ibm.etools.mft.connector.dbdiscovery.propertyeditors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The database property editors' composites: grid layout, margins cleared only when asked. */
public class PropertyEditorHelperTest {

	@Test
	public void clearsMarginsOnlyWhenAsked() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			PropertyEditorHelper h = PropertyEditorHelper.getInstance();
			GridLayout flush = (GridLayout) h.createComposite(shell, true).getLayout();
			assertEquals(0, flush.marginWidth);
			assertEquals(0, flush.verticalSpacing);
			Composite c = h.createComposite(shell, false);
			// With false, the layout keeps a positive margin width, and the composite takes on the
			// shell's background colour.
			assertTrue(((GridLayout) c.getLayout()).marginWidth > 0);
			assertEquals(shell.getBackground(), c.getBackground());
		} finally {
			// The shell is disposed in finally, so a failed assertion doesn't leave it open on the
			// shared default display.
			shell.dispose();
		}
	}
}
