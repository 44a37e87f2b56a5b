/*
 * Checks the open-help prompt's answer and how it writes the "open.wde.auto" preference back. Each
 * test stores true, builds the prompt, then stores false. The final stored value therefore shows
 * whether the prompt wrote back the choice it read at construction. Prompt exposes the protected
 * buttonPressed, so a button press can be simulated without opening the dialog.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.ide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/** The open-help prompt: its answer, and the "open.wde.auto" choice written back unless cancelled. */
public class WebDiagramEditorOpenHelpDialogTest {

	/**
	 * One shell per test instance, disposed after every test.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@After
	public void dispose() {
		shell.dispose();
	}

	private static class Prompt extends WebDiagramEditorOpenHelpDialog {
		Prompt(Shell shell, PreferenceStore store) {
			super(shell, store);
		}

		void press(int id) {
			buttonPressed(id);
		}
	}

	@Test
	public void yesAnswersHelpAndWritesBackTheChoiceShownAtStart() {
		PreferenceStore store = new PreferenceStore();
		store.setValue("open.wde.auto", true);
		Prompt prompt = new Prompt(shell, store);
		// Flipping the store after construction means a true at the end can only come from the
		// prompt writing back.
		store.setValue("open.wde.auto", false);
		prompt.press(IDialogConstants.YES_ID);
		assertTrue(prompt.shouldOpenHelp());
		assertFalse(prompt.isCancelled());
		// Trace: true is read at start, false is stored, Yes writes the shown true back.
		assertTrue(store.getBoolean("open.wde.auto"));
	}

	@Test
	public void cancelLeavesTheStoredChoice() {
		PreferenceStore store = new PreferenceStore();
		store.setValue("open.wde.auto", true);
		Prompt prompt = new Prompt(shell, store);
		store.setValue("open.wde.auto", false);
		prompt.press(IDialogConstants.CANCEL_ID);
		assertTrue(prompt.isCancelled());
		assertFalse(prompt.shouldOpenHelp());
		// Cancel writes nothing, so the false stored after construction remains.
		assertFalse(store.getBoolean("open.wde.auto"));
	}
}
