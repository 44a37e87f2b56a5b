/*
 * Renames a category node through an input dialog whose validator is built from the category's
 * parent, and it trims the entered text before storing it. Renaming the category whose name equals
 * the data layer's NL_Category_My_App message first asks for confirmation, and declining ends the
 * action before the input dialog opens.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeCategory;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class RenameCategoryAction extends Action {

	private final ProfileNodeCategory category;
	private final Shell shell;

	public RenameCategoryAction(ProfileNodeCategory category, Shell shell) {
		// The action title reuses the thread group rename title message.
		super(Messages.NL_RenameThreadGroupAction_title);
		
		this.category = category;
		this.shell = shell;
	}

	@Override
	public void run() {
		
		String name = category.getName();

		if (com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_My_App.equals(name)) {

			boolean confirm = MessageDialog.open(MessageDialog.CONFIRM, shell,
					Messages.NL_RenameCategoryAction_dialogTitle,
					NLS.bind(Messages.NL_RenameCategoryAction_confirm, com.ibm.etools.multicore.tuning.data.nl.Messages.NL_Category_My_App),
					SWT.NONE);

			if (!confirm) {
				return;
			}
		}

		InputDialog dialog = new InputDialog(shell, Messages.NL_RenameCategoryAction_dialogTitle,
				Messages.NL_RenameCategoryAction_dialogMessage, category.getName(),
				GroupNameValidator.forCategories(category.getParent()));

		if (dialog.open() == InputDialog.OK) {
			// Surrounding spaces are removed before the name is stored, so "  Core " becomes
			// "Core".
			name = dialog.getValue().trim();
			category.setName(name);
		}
	}
}
