// Stand-in: the mapping engine's action com.ibm.msl.mapping.xml.ui.actions.UserDefinedRenameActionDelegate (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;

import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;

/**
 * Renames the selected user-defined element: the user enters the new name (the engine edits it in place; the stand-in
 * asks in a plain input dialog headed by the current name), then the command of the subclass is run.
 */
public abstract class UserDefinedRenameActionDelegate extends MappingActionDelegate {
	/** The selected user-defined element, the box showing it and the name entered for it. */
	protected UserDefinedContentNode fUserDefinedNode;
	protected UserDefinedEditPart fEditPart;
	protected String fNewName;

	@Override
	public void selectionChanged(IAction action, ISelection newSelection) {
		fEditPart = null;
		fUserDefinedNode = null;
		Object first = newSelection instanceof IStructuredSelection ? ((IStructuredSelection) newSelection).getFirstElement() : null;
		if (first instanceof UserDefinedEditPart && ((UserDefinedEditPart) first).getModel() instanceof MappingIOType
				&& ((MappingIOType) ((UserDefinedEditPart) first).getModel()).getModel() instanceof UserDefinedContentNode) {
			fEditPart = (UserDefinedEditPart) first;
			fUserDefinedNode = (UserDefinedContentNode) ((MappingIOType) fEditPart.getModel()).getModel();
		}
		super.selectionChanged(action, newSelection);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled() && fUserDefinedNode != null;
	}

	@Override
	public void run(IAction action) {
		if (!isEnabled()) {
			return;
		}
		String oldName = fUserDefinedNode.getDisplayName();
		InputDialog dialog = new InputDialog(getEditor().getSite().getShell(), oldName, null, oldName, null);
		if (dialog.open() == Window.OK && dialog.getValue() != null && dialog.getValue().trim().length() > 0
				&& !dialog.getValue().trim().equals(oldName)) {
			fNewName = dialog.getValue().trim();
			super.run(action);
		}
	}
}
