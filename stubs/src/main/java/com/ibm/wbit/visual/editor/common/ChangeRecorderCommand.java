// Stand-in for the integration developer's visual editor framework (com.ibm.wbit.visual.editor, the maker's library):
// a command whose model changes are recorded while it executes, so undo and redo replay the recorded changes.
package com.ibm.wbit.visual.editor.common;

import java.util.Collections;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.gef.commands.Command;

public abstract class ChangeRecorderCommand extends Command {

	private final Notifier target;
	private ChangeDescription changes;

	/** Records the changes made under the target (a definition, resource or resource set). */
	public ChangeRecorderCommand(String label, Notifier target) {
		super(label);
		this.target = target;
	}

	/** Makes the command's changes; they are recorded. */
	protected abstract void executeRecording();

	/** Called after undo has reverted the recorded changes. */
	protected void recordingUndone() {
	}

	public void execute() {
		ChangeRecorder recorder = new ChangeRecorder(Collections.singleton(target));
		try {
			executeRecording();
		} finally {
			changes = recorder.endRecording();
			recorder.dispose();
		}
	}

	public boolean canUndo() {
		return changes != null;
	}

	public void undo() {
		changes.applyAndReverse();
		recordingUndone();
	}

	public void redo() {
		changes.applyAndReverse();
	}
}
