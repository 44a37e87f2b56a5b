package com.ibm.etools.mft.node.editor.palette.action;

import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.editor.palette.PaletteEditor;

/**
 * On a tool entry: moves it up one place: within its group, or from the top of its group to the end of the group above.
 */
public class MoveUp extends PaletteEditorAction {

	public MoveUp(PaletteEditor editor) {
		super(editor, NodeToolingStrings.moveUp);
	}

	@Override
	protected boolean isEnabledFor(Object element) {
		return PaletteEntryMover.canMove(getCategory(), element, -1);
	}

	@Override
	protected void perform(Object element) {
		PaletteEntryMover.move(getCategory(), (ToolEntry) element, -1);
		editor.setDirty(true);
	}
}
