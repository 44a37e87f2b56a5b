/*
 * Drives the Edit Action Variables dialog without blocking. It opens the dialog over an action
 * whose first variable holds "old", checks that the text field shows that value, types a new one,
 * presses OK and reads the value back from the action.
 */
package com.ibm.etools.qev.actions;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Assume;
import org.junit.Test;

import com.ibm.etools.qev.actions.javascript.ActionScript001;

/** The Edit Action Variables dialog shows the action's value and writes the edited one back on OK. */
public class ActionVariableInsertionDialogTest {

	/**
	 * The subclass reaches the protected getButton so the test can fire OK's selection the way a
	 * click would.
	 */
	static class Dialog extends ActionVariableInsertionDialog {
		Dialog(Shell shell) { super(shell); }
		void ok() { getButton(IDialogConstants.OK_ID).notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event()); }
	}

	/**
	 * Depth-first search that returns the first Text found in the widget tree, or null when there
	 * is none.
	 */
	private static Text text(Control c) {
		if (c instanceof Text)
			return (Text) c;
		if (c instanceof Composite)
			for (Control k : ((Composite) c).getChildren()) {
				Text t = text(k);
				if (t != null)
					return t;
			}
		return null;
	}

	@Test
	public void showsTheValueAndStoresTheEditedOne() {
		// Skipped rather than failed when no X display is set.
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		ActionScript001 action = new ActionScript001();
		String var = (String) action.getVariableNames().get(0);
		action.setVariableValue(var, "old");
		Shell shell = new Shell(Display.getDefault());
		try {
			Dialog dialog = new Dialog(shell);
			dialog.setAction(action);
			// Without this, open would run the event loop and wait for a user.
			dialog.setBlockOnOpen(false);
			dialog.open();
			Text value = text(dialog.getShell());
			assertEquals("old", value.getText());
			value.setText("new");
			// The action is checked only after OK fires; this is where the dialog writes the
			// edited field back into the action.
			dialog.ok();
			assertEquals("new", action.getVariableValue(var));
		} finally {
			shell.dispose();
		}
	}
}
