/*
 * Runs a batch of commands as one undoable unit with the editor's line-model refresh switched off,
 * so the editor is not refreshed after each command. Execute, undo and redo each turn refresh off
 * first and back on in a finally block, so refresh comes back even when a command throws.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.editor.MapEditor;

import java.util.ListIterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.WrappedException;

class CreateByNameMappingsCommand extends CompoundCommand
{
	private IProgressMonitor monitor;
	private MapEditor activeEditor;

	CreateByNameMappingsCommand(MapEditor activeEditor, IProgressMonitor monitor)
	{
		this.activeEditor = activeEditor;
		this.monitor = monitor;
	}

	public void execute()
	{
		activeEditor.setRefreshForLinesModel(false);

		try {
			ListIterator it = commandList.listIterator();

			while (it.hasNext()) {
				try {
					((Command) it.next()).execute();
					// One tick per command, matching the task total that the operation sets to the
					// number of appended commands.
					monitor.worked(1);
				}
				catch (RuntimeException exception) {
					// Steps back over the failed command so the rollback starts with the command
					// run before it, undoing newest first and stopping at the first that cannot
					// undo.
					it.previous();
					try {
						while (it.hasPrevious()) {
							Command command = (Command) it.previous();
							if (!command.canUndo()) break;
							command.undo();
						}
					}
					catch (RuntimeException nestedException) {
						CommonPlugin.INSTANCE.log(
							new WrappedException(CommonPlugin.INSTANCE.getString("_UI_IgnoreException_exception"),
												 nestedException).fillInStackTrace());
					}
					throw exception;
				}
			}
		}
		finally {
			activeEditor.setRefreshForLinesModel(true);
		}
	}

	public void redo()
	{
		activeEditor.setRefreshForLinesModel(false);

		try {
			super.redo();
		}
		finally {
			activeEditor.setRefreshForLinesModel(true);
		}
	}

	public void undo()
	{
		activeEditor.setRefreshForLinesModel(false);

		try {
			super.undo();
		}
		finally {
			activeEditor.setRefreshForLinesModel(true);
		}
	}
}
