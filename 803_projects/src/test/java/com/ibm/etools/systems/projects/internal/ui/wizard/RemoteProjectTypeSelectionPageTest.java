/*
 * Opens the project type page with three types offered and none chosen. It checks that the page
 * stays incomplete with an error until a radio button is picked, then picks one by hand and checks
 * that the page accepts it. radio and find walk the widget tree to reach that button.
 */
package com.ibm.etools.systems.projects.internal.ui.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm.ProjectType;

/** The project type page of the remote project wizards: a type must be chosen. */
public class RemoteProjectTypeSelectionPageTest {

	@Test
	public void aTypeMustBeChosen() {
		// Skipped rather than failed when no X display is set, since SWT can't create a shell
		// without one.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Shell shell = new Shell(Display.getDefault());
		try {
			// remote, mounted and synchronized offered; no default (the harmless mistake: none chosen)
			RemoteProjectTypeSelectionPage page = new RemoteProjectTypeSelectionPage(
					ProjectType.REMOTE.getFlag() | ProjectType.MOUNTED.getFlag() | ProjectType.SYNC.getFlag(), 0);
			page.createControl(shell);
			assertFalse(page.isPageComplete());
			assertEquals("Select a project type.", page.getErrorMessage());
			assertNull(page.getSelectedProjectType());
			Button mounted = radio(page.getControl(), 1);
			mounted.setSelection(true);
			// setSelection sends no Selection event, so the listener is fired by hand.
			mounted.notifyListeners(SWT.Selection, null);
			assertTrue(page.isPageComplete());
			assertNull(page.getErrorMessage());
			assertEquals(ProjectType.MOUNTED, page.getSelectedProjectType());
		} finally {
			shell.dispose();
		}
	}

	/** The index-th radio button under the control. */
	private static Button radio(Control control, int index) {
		int[] n = { index };
		return find(control, n);
	}

	private static Button find(Control control, int[] n) {
		// Only radio buttons reach the post-decrement. For index 1 the first radio sees 1 and
		// leaves 0, and the second sees 0 and is returned.
		if (control instanceof Button && (control.getStyle() & SWT.RADIO) != 0 && n[0]-- == 0)
			return (Button) control;
		if (control instanceof Composite)
			for (Control c : ((Composite) control).getChildren()) {
				Button b = find(c, n);
				if (b != null)
					return b;
			}
		return null;
	}
}
