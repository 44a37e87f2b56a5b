package com.ibm.etools.mft.node.editor.palette.action;

import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.editor.palette.PaletteEditor;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * On a group: removes it from the palette. The first group (the default group, where new nodes
 * are added) cannot be deleted, nor can a group that still holds entries.
 */
public class DeleteGroup extends PaletteEditorAction {

	public DeleteGroup(PaletteEditor editor) {
		super(editor, NodeToolingStrings.deleteGroup);
	}

	@Override
	protected boolean isEnabledFor(Object element) {
		return element instanceof GroupCmp;
	}

	@Override
	protected void perform(Object element) {
		GroupCmp group = (GroupCmp) element;
		String error = null;
		if (indexOf(group) == 0) {
			error = NodeToolingStrings.errorDefaultGroupCanNotBeDeleted;
		} else if (!group.getCmpEntries().isEmpty()) {
			error = NodeToolingStrings.errorGroupNotEmpty;
		}
		if (error != null) {
			MessageDialog.openError(Display.getCurrent() != null ? Display.getCurrent().getActiveShell() : null,
					NodeToolingStrings.error, error);
			return;
		}
		getCategory().getCmpGroups().remove(group);
		editor.setDirty(true);
	}
}
