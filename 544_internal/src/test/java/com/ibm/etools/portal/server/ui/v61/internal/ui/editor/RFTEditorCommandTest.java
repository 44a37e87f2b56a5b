/*
 * Wraps a counting command in an RFTEditorCommand bound to a proxy editor whose only answer is a
 * real CommandManager. It then runs the operation's execute and undo and checks the counts and the
 * manager's dirty flag.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.editor.CommandManager;

/** The server editor's undoable operation runs the transfer-settings command through the editor's command manager. */
public class RFTEditorCommandTest {

	/**
	 * Counts each execute and undo, so the test can tell that the operation reached the command
	 * exactly once each way.
	 */
	static class Change implements ICommand {
		int done, undone;
		public boolean canUndo() { return true; }
		public boolean execute() { done++; return true; }
		public String getDescription() { return "set host"; }
		public String getLabel() { return "Set host"; }
		public void undo() { undone++; }
	}

	@Test
	public void executeGoesThroughTheCommandManagerAndUndoReverts() throws Exception {
		// The manager is built with null arguments; the test reads only its dirty flag, which must
		// change from false to true across the execute.
		final CommandManager manager = new CommandManager(null, null);
		IEditableElementEditor editor = (IEditableElementEditor) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IEditableElementEditor.class }, (p, m, a) -> "getCommandManager".equals(m.getName()) ? manager : null);
		Change change = new Change();
		RFTEditorCommand op = new RFTEditorCommand(editor, change);
		assertEquals("Set host", op.getLabel());
		assertFalse(manager.isDirty());
		// A null monitor and adaptable are passed; the result must still be an OK status.
		assertTrue(op.execute(null, null).isOK());
		assertEquals(1, change.done);
		assertTrue(manager.isDirty());
		assertTrue(op.undo(null, null).isOK());
		assertEquals(1, change.undone);
	}
}
