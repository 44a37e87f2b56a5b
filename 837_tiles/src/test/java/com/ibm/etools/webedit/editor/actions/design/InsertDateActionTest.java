package com.ibm.etools.webedit.editor.actions.design;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The Insert Date and Time action of the page editor, without an editor to work on. */
public class InsertDateActionTest {

	@Test
	public void withoutEditorThereIsNoCommandAndTheActionIsDisabled() {
		InsertDateAction action = new InsertDateAction("insert.datetime", "Date and Time"); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(action.getCommandForExec());
		assertNull(action.getCommandForUpdate());
		action.update();
		assertFalse(action.isEnabled());
		action.run(); // no editor: opens no dialog, does nothing
	}
}
