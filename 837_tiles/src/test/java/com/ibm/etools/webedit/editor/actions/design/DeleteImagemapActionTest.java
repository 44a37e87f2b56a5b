/*
 * Checks the Delete Image Map action with no editor attached: the run path yields no command and
 * update leaves the action disabled. The update path still hands out an ImagemapCommand, made once
 * and returned again on later calls.
 */
package com.ibm.etools.webedit.editor.actions.design;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.commands.ImagemapCommand;

import org.eclipse.gef.commands.Command;
import org.junit.Test;

/** The Delete Image Map action of the page editor, without an editor to work on. */
public class DeleteImagemapActionTest {

	@Test
	public void withoutEditorNothingRunsAndTheActionIsDisabled() {
		DeleteImagemapAction action = new DeleteImagemapAction("edit.image.deleteimagemap", "Delete Image Map"); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(action.getCommandForExec());
		// The enabled flag is read only after update, so the assertion sees the state that update
		// computes when there is no editor.
		action.update();
		assertFalse(action.isEnabled());
	}

	@Test
	public void updateCommandIsOneCachedImagemapCommand() {
		DeleteImagemapAction action = new DeleteImagemapAction("edit.image.deleteimagemap", "Delete Image Map"); //$NON-NLS-1$ //$NON-NLS-2$
		Command command = action.getCommandForUpdate();
		assertTrue(command instanceof ImagemapCommand);
		assertSame(command, action.getCommandForUpdate());
	}
}
