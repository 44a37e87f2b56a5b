package com.ibm.etools.qev.internal.edit;

import com.ibm.etools.qev.nls.ResourceHandler;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

import java.util.ResourceBundle;

import org.eclipse.jface.action.IAction;

public class QEVStructuredTextEditor extends StructuredTextEditor {
	
	public QEVStructuredTextEditor() {
		super();
		// Only the no-argument constructor sets this ruler context menu ID; the read-only
		// constructor keeps the superclass default.
		setRulerContextMenuId("#QEVSSEEditorRulerContext");
	}
	
	public QEVStructuredTextEditor(boolean forceReadOnly) {
		super(); // Web Tools' editor has no read-only constructor: isEditable answers for it
		this.forceReadOnly = forceReadOnly;
	}

	private boolean forceReadOnly;

	public boolean isEditable() {
		return !forceReadOnly && super.isEditable();
	}
	
	/** Web Tools made the editor's help context protected; the Quick Edit view's viewer sets it. */
	public void setHelpContextId(String helpContextId) {
		super.setHelpContextId(helpContextId);
	}

	protected void createActions() {
		super.createActions();
		ResourceBundle resourceBundle = ResourceHandler.getResourceBundle();
		// Ruler actions are added after the superclass has created its own, so these replace any
		// existing entries registered under the same action IDs.
		IAction action = new BookmarkRulerAction(resourceBundle, "Editor.ManageBookmarks.", this, getVerticalRuler()); //$NON-NLS-1$
		setAction("ManageBookmarks", action); //$NON-NLS-1$
		action = new TaskRulerAction(resourceBundle, "Editor.ManageTasks.", this, getVerticalRuler()); //$NON-NLS-1$
		setAction("ManageTasks", action); //$NON-NLS-1$
	}
}
