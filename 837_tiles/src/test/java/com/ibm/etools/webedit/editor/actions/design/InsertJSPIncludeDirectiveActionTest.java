/*
 * Checks the Insert JSP Include Directive action before any editor is set: it has no command to
 * run, and update turns it off. The command used for update is an InsertSolidCommand, and two
 * calls return the same object, so it is created once and kept on the action.
 */
package com.ibm.etools.webedit.editor.actions.design;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.common.commands.InsertSolidCommand;

import org.eclipse.gef.commands.Command;
import org.junit.Test;

/** The Insert JSP Include Directive action of the page editor, without an editor to work on. */
public class InsertJSPIncludeDirectiveActionTest {

	@Test
	public void withoutEditorNothingRunsAndTheActionIsDisabled() {
		InsertJSPIncludeDirectiveAction action = new InsertJSPIncludeDirectiveAction("jsp.insert.includedirective", "Include Directive"); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(action.getCommandForExec());
		action.update();
		assertFalse(action.isEnabled());
	}

	@Test
	public void updateCommandIsOneCachedDirectiveInsertion() {
		InsertJSPIncludeDirectiveAction action = new InsertJSPIncludeDirectiveAction("jsp.insert.includedirective", "Include Directive"); //$NON-NLS-1$ //$NON-NLS-2$
		Command command = action.getCommandForUpdate();
		assertTrue(command instanceof InsertSolidCommand);
		// assertSame compares identity, so an equal but newly built command would fail here.
		assertSame(command, action.getCommandForUpdate());
	}
}
