package com.ibm.etools.iseries.dds.tui.commands;

import java.util.EventObject;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.ui.IEditorPart;

/**
 * The one command stack of a designer editor. The EMF stack of the editing domain holds the
 * commands; the design page's GEF viewer works on a GEF view of the same stack, so a command done
 * on either side is undone and redone in one history.
 */
public class DesignerCommandStackManager {

	/** The editor whose commands are kept. */
	protected IEditorPart _editor = null;

	/** The stack holding the commands (EMF). */
	protected BasicCommandStack _emfCommandStack = new BasicCommandStack();

	/** The GEF view of the EMF stack. */
	protected CommandStack _gefCommandStack = new GefCommandStack();

	public DesignerCommandStackManager(IEditorPart editor) {
		_editor = editor;
	}

	/** The command stack of the editing domain. */
	public BasicCommandStack getEmfCommandStack() {
		return _emfCommandStack;
	}

	/** The command stack of the design page's viewer. */
	public CommandStack getGefCommandStack() {
		return _gefCommandStack;
	}

	/**
	 * A GEF command stack that keeps no commands of its own: GEF commands are run on the EMF stack
	 * (wrapped), and every change of the EMF stack is passed on to the GEF listeners.
	 */
	protected class GefCommandStack extends CommandStack implements CommandStackListener {

		protected GefCommandStack() {
			_emfCommandStack.addCommandStackListener(this);
		}

		public void commandStackChanged(EventObject event) {
			notifyListeners();
		}

		public boolean canRedo() {
			return _emfCommandStack.canRedo();
		}

		public boolean canUndo() {
			return _emfCommandStack.canUndo();
		}

		public void execute(Command command) {
			if (command == null || !command.canExecute())
				return;
			_emfCommandStack.execute(SdCommandStackForEmf.convertToEmf(command));
		}

		public void flush() {
			_emfCommandStack.flush();
		}

		public Command getRedoCommand() {
			return SdCommandStackForEmf.convertToGef(_emfCommandStack.getRedoCommand());
		}

		public Command getUndoCommand() {
			return SdCommandStackForEmf.convertToGef(_emfCommandStack.getUndoCommand());
		}

		public boolean isDirty() {
			return _emfCommandStack.isSaveNeeded();
		}

		public void markSaveLocation() {
			_emfCommandStack.saveIsDone();
			notifyListeners();
		}

		public void redo() {
			_emfCommandStack.redo();
		}

		public void undo() {
			_emfCommandStack.undo();
		}

		public void dispose() {
			_emfCommandStack.removeCommandStackListener(this);
			super.dispose();
		}
	}
}
