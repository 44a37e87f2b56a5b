package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;

import org.eclipse.ui.actions.ActionFactory;

/**
 * Takes over the workbench's File > Save while a map editor is active; enabled while the editor
 * is dirty.
 */
public class GlobalSaveAction extends AbstractAction implements IGlobalAction {

	public GlobalSaveAction() {
		super();
		setId(ActionFactory.SAVE.getId());
		setEnabled(false);
	}

	public String getMenuPath() {
		return new StringBuffer("file/").append(ActionFactory.SAVE.getId()).toString(); //$NON-NLS-1$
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
		if (editor != null && editor.isDirty())
			editor.getSite().getPage().saveEditor(editor, false);
		refreshEnablement();
	}
}
