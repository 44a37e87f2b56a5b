package com.ibm.etools.mft.node.editor.palette.action;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.editor.palette.PaletteEditor;

/**
 * On a tool entry: starts a new, unnamed group right after the entry's group and moves the entry
 * into it (the group is named on the editor's group details page).
 */
public class AddGroup extends PaletteEditorAction {

	public AddGroup(PaletteEditor editor) {
		super(editor, NodeToolingStrings.addGroup);
	}

	@Override
	protected boolean isEnabledFor(Object element) {
		return element instanceof ToolEntry && ((ToolEntry) element).eContainer() instanceof GroupCmp;
	}

	@Override
	protected void perform(Object element) {
		ToolEntry entry = (ToolEntry) element;
		GroupCmp oldGroup = (GroupCmp) entry.eContainer();
		GroupCmp newGroup = MOF.paletteFactory.createGroupCmp();
		getCategory().getCmpGroups().add(indexOf(oldGroup) + 1, newGroup);
		oldGroup.getCmpEntries().remove(entry);
		newGroup.getCmpEntries().add(entry);
		// the editor listens to every palette object: attach it to the new group too
		editor.getModel().updateAdapters(editor);
		editor.setDirty(true);
	}
}
