/*
 * Tests WebSpherePlugin's string lookup with no bundle behind it, and CommandManager's dirty state
 * and undo/redo history driven through a counting Rename command. It also tests
 * YesNoDisableOptionDlg's decision to show, which depends only on whether its status file exists.
 */
package com.ibm.etools.websphere.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.jface.action.Action;
import org.junit.Test;

import com.ibm.etools.server.tools.model.IServerResource;
import com.ibm.etools.websphere.tools.command.ICommand;
import com.ibm.etools.websphere.tools.editor.CommandManager;
import com.ibm.etools.websphere.tools.util.YesNoDisableOptionDlg;

/**
 * The plug-in class's resource strings (outside the platform no bundle is read: keys stand for themselves and
 * arguments are formatted in), the editors' undo/redo command manager, and the "do not show again" dialog's memory.
 */
public class ToolsPluginTest {

	@Test
	public void resourceStringsFallBackToKeysAndFormatArguments() {
		assertEquals("L-Unknown", WebSpherePlugin.getResourceStr("L-Unknown"));
		assertNull(WebSpherePlugin.getResourceStr(null));
		// The arguments fill {0} and {1} in order, even though the key itself was not found.
		assertEquals("a server1 b node1", WebSpherePlugin.getResourceStr("a {0} b {1}", "server1", "node1"));
		assertNull(WebSpherePlugin.getOutputFolderName(null));
	}

	static class Rename implements ICommand {
		final boolean undoable;
		/**
		 * Goes up on each execute and down on each undo, so its value shows how many executions
		 * are in effect.
		 */
		int executed;

		Rename(boolean undoable) {
			this.undoable = undoable;
		}

		public boolean canUndo() { return undoable; }
		public boolean execute() { executed++; return true; }
		public String getDescription() { return "rename the server"; }
		public String getLabel() { return "Rename"; }
		public void undo() { executed--; }
	}

	static class Manager extends CommandManager {
		Manager() {
			// The cast selects the IServerResource constructor; this manager is tied to no
			// resource.
			super((IServerResource) null);
		}

		void undoLast() { undo(); }
		/**
		 * Exposes the manager's undo and redo to the test.
		 */
		void redoLast() { redo(); }
	}

	@Test
	public void commandManagerUndoesToCleanAndNonUndoableDropsHistory() {
		Manager m = new Manager();
		Rename r = new Rename(true);
		Action undo = new Action() {};
		m.executeCommand(r);
		assertTrue(m.isDirty());
		// The undo action takes its enabled state and tool tip from the last command: enabled,
		// with the Rename description.
		m.updateUndoAction(undo);
		assertTrue(undo.isEnabled());
		assertEquals("rename the server", undo.getToolTipText());
		m.undoLast();
		// Undoing the only command brings the manager back to clean, and execute's count back to
		// 0.
		assertFalse(m.isDirty());
		assertEquals(0, r.executed);
		m.redoLast();
		assertEquals(1, r.executed);
		m.executeCommand(new Rename(false));
		m.updateUndoAction(undo);
		assertFalse(undo.isEnabled());
		// After a command that cannot be undone, undo leaves the manager dirty.
		m.undoLast();
		assertTrue(m.isDirty());
	}

	@Test
	public void yesNoDialogIsHiddenOnceItsStatusFileExists() throws Exception {
		File f = new File(Files.createTempDirectory("wte").toFile(), "showDlg.txt");
		// No status file yet, or no path at all, means the dialog is shown.
		assertTrue(YesNoDisableOptionDlg.getIsShowDlg(f.getPath()));
		assertTrue(YesNoDisableOptionDlg.getIsShowDlg(null));
		f.createNewFile();
		assertFalse(YesNoDisableOptionDlg.getIsShowDlg(f.getPath()));
	}
}
