/*
 * Checks the Insert Comment action without an editor: it has no run command, update disables it,
 * and run returns without throwing. Its update command is an InsertSolidCommand, built once per
 * action and returned again on the next call.
 */
package com.ibm.etools.webedit.editor.actions.design;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.common.commands.InsertSolidCommand;

import org.eclipse.gef.commands.Command;
import org.junit.Test;

/** The Insert Comment action of the page editor, without an editor to work on. */
public class InsertCommentActionTest {

	@Test
	public void withoutEditorNothingRunsAndTheActionIsDisabled() {
		InsertCommentAction action = new InsertCommentAction("insert.others.comment", "Comment", InsertCommentAction.BY_HTML_DIALOG); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(action.getCommandForExec());
		action.update();
		assertFalse(action.isEnabled());
		action.run(); // no editor: does nothing
	}

	@Test
	public void updateCommandIsOneCachedCommentInsertion() {
		// This test uses the JSP dialog kind and id, so the cached command is checked in the other
		// constructor mode as well as the HTML one above.
		InsertCommentAction action = new InsertCommentAction("jsp.insert.comment", "Comment", InsertCommentAction.BY_JSP_DIALOG); //$NON-NLS-1$ //$NON-NLS-2$
		Command command = action.getCommandForUpdate();
		assertTrue(command instanceof InsertSolidCommand);
		assertSame(command, action.getCommandForUpdate());
	}
}
