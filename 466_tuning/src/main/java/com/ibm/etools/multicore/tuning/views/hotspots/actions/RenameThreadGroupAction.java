/*
 * Renames a thread group node. An input dialog starts from the current name and checks the input
 * with a validator built for the group's parent, and on OK the trimmed text becomes the new name,
 * while Cancel leaves the name untouched.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeThreadGroup;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

public class RenameThreadGroupAction extends Action {

	private final ProfileNodeThreadGroup threadGroup;
	private final Shell shell;

	public RenameThreadGroupAction(ProfileNodeThreadGroup threadGroup, Shell shell) {
		super(Messages.NL_RenameThreadGroupAction_title);
		
		this.threadGroup = threadGroup;
		this.shell = shell;
	}

	@Override
	public void run() {

		InputDialog dialog = new InputDialog(shell, Messages.NL_RenameThreadGroupAction_dialogTitle,
				Messages.NL_RenameThreadGroupAction_dialogMessage, threadGroup.getName(),
				GroupNameValidator.forThreadGroups(threadGroup.getParent()));

		if (dialog.open() == InputDialog.OK) {
			// Trimming ensures that leading or trailing spaces typed in the dialog never end up in
			// the stored name.
			String name = dialog.getValue().trim();
			threadGroup.setName(name);
		}
	}
}
