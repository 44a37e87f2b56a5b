/*
 * Checks RDBCommandStack using a logging command: each Step appends its name to a shared list, and
 * its undo pops the last entry, so the list shows what is currently applied. The first test traces
 * execute, undo and a new execute, then counts listener events. The second test feeds in one
 * command that reports it cannot execute and one whose execute throws.
 */
package com.ibm.etools.rsc.core.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.junit.Test;

/**
 * The relational editors' command stack: undo and redo, a new command dropping the redo stack,
 * and commands that can't run or that fail.
 */
public class RDBCommandStackTest {

	/** Appends its name to a log; undo removes it again. */
	static class Step extends AbstractOverrideableCommand {
		/**
		 * Shared by every step in a test, so its order records the order of execute, undo and redo
		 * across commands.
		 */
		final List log;
		final String name;
		boolean executable = true;
		/**
		 * When set, doExecute throws before logging, so a failed step leaves the log unchanged.
		 */
		boolean fails;
		boolean disposed;

		Step(List log, String name) {
			super(null);
			this.log = log;
			this.name = name;
		}

		public boolean doCanExecute() {
			return executable;
		}

		public void doExecute() {
			if (fails)
				throw new IllegalStateException(name);
			log.add(name);
		}

		public void doUndo() {
			// Pops the last entry without checking its name, which is correct only while undos run
			// in the reverse order of executes.
			log.remove(log.size() - 1);
		}

		public void doRedo() {
			log.add(name);
		}

		public void doDispose() {
			disposed = true;
		}
	}

	@Test
	public void undoRedoAndANewCommandDropsTheRedoStack() {
		List log = new ArrayList();
		final List events = new ArrayList();
		RDBCommandStack stack = new RDBCommandStack();
		stack.addCommandStackListener(new RDBCommandStackListener() {
			public void commandStackChanged(EventObject event) {
				events.add(event);
			}
		});
		Step a = new Step(log, "a");
		Step b = new Step(log, "b");
		stack.execute(a);
		stack.execute(b);
		assertEquals("[a, b]", log.toString());

		stack.undo();
		assertEquals("[a]", log.toString());
		assertSame(b, stack.getRedoCommand());
		assertTrue(stack.canRedo());

		Step c = new Step(log, "c");
		stack.execute(c);
		assertEquals("[a, c]", log.toString());
		assertTrue(b.disposed);
		assertFalse(stack.canRedo());
		assertSame(c, stack.getUndoCommand());
		// One event per stack change: execute a, execute b, undo, execute c; only the count is
		// checked.
		assertEquals(4, events.size());
	}

	@Test
	public void commandsThatCannotRunOrFailAreDisposedAndNotStacked() {
		List log = new ArrayList();
		RDBCommandStack stack = new RDBCommandStack();
		Step blocked = new Step(log, "blocked");
		blocked.executable = false;
		stack.execute(blocked);
		assertTrue(blocked.disposed);
		assertFalse(stack.canUndo());

		Step failing = new Step(log, "failing");
		failing.fails = true;
		// The exception from doExecute never reaches the test, which has no try around the call.
		stack.execute(failing);
		assertTrue(failing.disposed);
		assertNull(stack.getMostRecentCommand());
		assertFalse(stack.canUndo());
		// Neither step logged anything: the blocked one never ran, and the failing one threw
		// before its add.
		assertTrue(log.isEmpty());
	}
}
