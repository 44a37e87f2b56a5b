package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Takes over the workbench's File > Revert while a map editor is active: undoes the commands
 * executed since the last save, so the map is back to its saved state.
 */
public class GlobalRevertAction extends AbstractAction implements IGlobalAction {

	public GlobalRevertAction() {
		super();
		setId(ActionFactory.REVERT.getId());
		setEnabled(false);
	}

	public String getMenuPath() {
		return new StringBuffer("file/").append(ActionFactory.REVERT.getId()).toString(); //$NON-NLS-1$
	}

	public boolean onContextMenu(IMappingViewer viewer) {
		return true;
	}

	protected void refreshEnablement() {
		MapEditor editor = getActiveEditor();
		setEnabled(editor != null && editor.isDirty());
	}

	public void run() {
		MapEditor editor = getActiveEditor();
		if (editor == null)
			return;
		BasicCommandStack commandStack = editor.getCommandStack();
		while (commandStack.isSaveNeeded() && commandStack.canUndo())
			commandStack.undo();
		refreshEnablement();
	}
}
