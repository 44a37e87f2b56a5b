/*
 * Builds a macro prompt event with two prompts, the second differing in its sixth constructor
 * flag. It creates a FieldPromptDialog subclass on that event and presses OK or Cancel in code. OK
 * writes each field's text into its prompt's value, and since the encrypted prompt starts blank,
 * both its value and default end up empty. Cancel marks the event cancelled.
 */
package com.ibm.etools.terminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;

/** The macro prompt dialog hands the entered values back to the event; encrypted prompts start blank. */
public class FieldPromptDialogTest {

	private static MacroPromptEvent event() {
		MacroPrompts prompts = new MacroPrompts();
		prompts.add(new MacroActionPrompt(1, 1, 8, "user", "User", "bob", false, false, true, false));
		prompts.add(new MacroActionPrompt(2, 1, 8, "password", "Password", "secret", false, true, true, false));
		return new MacroPromptEvent(new Object(), prompts);
	}

	/**
	 * Exposes the protected okPressed and cancelPressed, so the test can act without opening the
	 * dialog or running an event loop.
	 */
	private static class Dlg extends FieldPromptDialog {
		Dlg(Shell s, MacroPromptEvent e) { super(s, e, "t", null, 0, 0); }
		void ok() { okPressed(); }
		void cancel() { cancelPressed(); }
	}

	@Test
	public void okCopiesFieldsIntoPrompts() {
		Shell shell = new Shell(Display.getDefault());
		try {
			MacroPromptEvent e = event();
			Dlg d = new Dlg(shell, e);
			// create builds the dialog's controls without opening it, so the fields exist when OK
			// reads them.
			d.create();
			d.ok();
			// The plain prompt's default text reaches its value unchanged.
			assertEquals("bob", e.getPrompts().get(0).getValue());
			// The encrypted prompt's default was replaced with an empty string and not shown or
			// copied.
			assertEquals("", e.getPrompts().get(1).getValue());
			assertEquals("", e.getPrompts().get(1).getDefault());
			assertFalse(e.isCancel());
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void cancelMarksEventCancelled() {
		Shell shell = new Shell(Display.getDefault());
		try {
			MacroPromptEvent e = event();
			Dlg d = new Dlg(shell, e);
			d.create();
			d.cancel();
			assertTrue(e.isCancel());
		} finally {
			shell.dispose();
		}
	}
}
