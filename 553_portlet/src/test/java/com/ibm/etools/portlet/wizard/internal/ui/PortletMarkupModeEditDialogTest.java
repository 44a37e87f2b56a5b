/*
 * Drives the markup mode dialog without opening it: the html markup starts with view and edit,
 * then the test unticks edit, ticks help and presses OK.
 */
package com.ibm.etools.portlet.wizard.internal.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

/** The markup's mode dialog: ticks show the supported modes, view stays fixed, OK writes the ticks back. */
public class PortletMarkupModeEditDialogTest {

	@Test
	public void okWritesTheTickedModes() {
		Shell shell = new Shell(Display.getDefault());
		try {
			CommonPortletModeSupport support = new CommonPortletModeSupport();
			support.addSupportedMode("html", "view");
			support.addSupportedMode("html", "edit");
			Probe dialog = new Probe(shell, support);
			// create builds the shell and dialog area without opening them, so no event loop
			// blocks the test.
			dialog.create();
			// The check boxes follow the mode list passed in Probe: view, edit, help.
			Control[] buttons = dialog.area().getChildren();
			assertFalse(((Button) buttons[0]).isEnabled());
			((Button) buttons[1]).setSelection(false);
			((Button) buttons[2]).setSelection(true);
			dialog.ok();
			// Only the ticked modes remain, in list order.
			assertArrayEquals(new String[] { "view", "help" }, support.getSupportedModes("html"));
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Probe opens up the protected dialog area and OK handler.
	 */
	static class Probe extends PortletMarkupModeEditDialog {
		Probe(Shell shell, CommonPortletModeSupport support) {
			super(shell, support, "html", Arrays.asList("view", "edit", "help"), support);
		}

		Composite area() {
			return (Composite) getDialogArea();
		}

		void ok() {
			okPressed();
		}
	}
}
