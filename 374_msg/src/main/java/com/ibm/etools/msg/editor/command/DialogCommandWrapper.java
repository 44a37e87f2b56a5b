package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.msg.editor.model.DomainModel;

public abstract class DialogCommandWrapper extends BaseCommandWrapper {
	private DeleteCommandFactory fDeleteHelper;

	/**
	 * Constructor for DialogCommandWrapper.
	 */
	public DialogCommandWrapper(DomainModel domain) {
		super(domain);
		// Only this constructor creates the delete helper. With the labelled constructor,
		// getDeleteCommandHelper returns null.
		fDeleteHelper = new DeleteCommandFactory(domain);
	}

	public DialogCommandWrapper(DomainModel domain, String label) {
		super(domain, null, label);
	}

	public abstract Command createDialog();

	public void execute() {
		// The fCommand is created from this Dialog function. It is possible
		// to not have anything to return because the user cancelled the dialog
		// so protect against that.
		fCommand = createDialog();
		if (fCommand != null) {
			super.execute();
		}
	}

	/**
	 * Always true, because the real command does not exist until the dialog runs in execute.
	 */
	public boolean canExecute() {
		return true;
	}

	public DeleteCommandFactory getDeleteCommandHelper() {
		return fDeleteHelper;
	}

}
