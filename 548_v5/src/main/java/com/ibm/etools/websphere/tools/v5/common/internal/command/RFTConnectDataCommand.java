package com.ibm.etools.websphere.tools.v5.common.internal.command;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ITaskModel;

/**
 * Server editor command wrapping a remote-file-transfer connection data command (in no part; written for the
 * editor pages that run one through the server editor's command manager). The editor is marked updating while the
 * command runs, so the changes it makes are not turned into new commands.
 */
public class RFTConnectDataCommand implements ITask {
	private final IEditableElementEditor editor;
	private final ICommand command;
	private ITaskModel taskModel;

	public RFTConnectDataCommand(IEditableElementEditor editor, ICommand command) {
		this.editor = editor;
		this.command = command;
	}

	public String getName() { return command.getLabel(); }
	public String getDescription() { return command.getDescription(); }
	public boolean canExecute() { return true; }
	public boolean canUndo() { return command.canUndo(); }
	public ITaskModel getTaskModel() { return taskModel; }
	public void setTaskModel(ITaskModel taskModel) { this.taskModel = taskModel; }

	public void execute(IProgressMonitor monitor) {
		run(false);
	}

	public void undo() {
		run(true);
	}

	private void run(boolean undo) {
		boolean was = editor.isUpdating();
		editor.setUpdating(true);
		try {
			if (undo)
				command.undo();
			else
				command.execute();
		} finally {
			editor.setUpdating(was);
		}
	}
}
