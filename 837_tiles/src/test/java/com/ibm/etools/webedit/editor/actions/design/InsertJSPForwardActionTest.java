/*
 * Checks the Insert Forward action with no editor: getCommandForExec gives null and update leaves
 * it disabled. Its update command is still an InsertSolidCommand, and assertSame shows the action
 * keeps that one instance instead of making a new one per call.
 */
package com.ibm.etools.webedit.editor.actions.design;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.common.commands.InsertSolidCommand;

import org.eclipse.gef.commands.Command;
import org.junit.Test;

/** The Insert Forward action of the page editor (jsp:forward with its params), without an editor. */
public class InsertJSPForwardActionTest {

	@Test
	public void withoutEditorNoDialogOpensAndTheActionIsDisabled() {
		// The id and label are the only inputs; no editor is attached at any point in this test.
		InsertJSPForwardAction action = new InsertJSPForwardAction("jsp.insert.forward", "Forward"); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(action.getCommandForExec());
		action.update();
		assertFalse(action.isEnabled());
	}

	@Test
	public void updateCommandIsOneCachedForwardInsertion() {
		InsertJSPForwardAction action = new InsertJSPForwardAction("jsp.insert.forward", "Forward"); //$NON-NLS-1$ //$NON-NLS-2$
		Command command = action.getCommandForUpdate();
		assertTrue(command instanceof InsertSolidCommand);
		assertSame(command, action.getCommandForUpdate());
	}
}
