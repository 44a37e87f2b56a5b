/*
 * Builds and holds one set of edit actions (undo, redo, delete, copy, paste) bound to a single
 * DomainModel. The constructor creates all five at once, the getters hand out those same
 * instances, and the editor action bar contributor binds them as global handlers for the workbench
 * Undo, Redo, Delete, Copy and Paste commands. Undo and redo read their enablement from the
 * model's command stack, so updateEditActions must be called after that stack changes; the other
 * three track the selection themselves.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.model.DomainModel;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;

public class MSGActionManager implements IWorkbenchActionConstants {
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
 		"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
 		"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$
	
	private DomainModel fDomainModel;
	
	private MSGUndoAction fMSGUndoAction;
	private MSGRedoAction fMSGRedoAction;
	private MSGDeleteAction fMSGDeleteAction;
	
	private MSGCopyAction fMSGCopyAction;
	private MSGPasteAction fMSGPasteAction;

/**
 * The domain model must be assigned before createActions runs, because every action is built
 * around it.
 */
public MSGActionManager(DomainModel dm) {
	fDomainModel = dm;
	createActions();
}
protected void createActions() {
	fMSGUndoAction = new MSGUndoAction(fDomainModel);
	fMSGRedoAction = new MSGRedoAction(fDomainModel);
	fMSGDeleteAction = new MSGDeleteAction(fDomainModel);
	fMSGCopyAction = new MSGCopyAction(fDomainModel);
	fMSGPasteAction = new MSGPasteAction(fDomainModel);
}
public void dispose() {
}
/**
 * Adds the undo and redo actions to the given menu.
 */
public void addEditActions(IMenuManager editMenu) {
	editMenu.add(getMSGUndoAction());
	editMenu.add(getMSGRedoAction());
	editMenu.add(new Separator());
}
/**
 * Returns the fMSGUndoAction.
 * @return MSGUndoAction
 */
public MSGUndoAction getMSGUndoAction() {
	return fMSGUndoAction;
}
/**
 * Returns the fMSGRedoAction.
 * @return MSGRedoAction
 */
public MSGRedoAction getMSGRedoAction() {
	return fMSGRedoAction;
}
/**
 * Returns the fMSGDeleteAction.
 * @return MSGDeleteAction
 */
public MSGDeleteAction getMSGDeleteAction() {
	return fMSGDeleteAction;
}
/**
 * Returns the fMSGCopyAction.
 * @return MSGCopyAction
 */
public MSGCopyAction getMSGCopyAction() {
	return fMSGCopyAction;
}
/**
 * Returns the fMSGPasteAction.
 * @return MSGPasteAction
 */
public MSGPasteAction getMSGPasteAction() {
	return fMSGPasteAction;
}
/**
 * Refreshes only undo and redo; delete, copy and paste recompute their state on selection changes.
 */
public void updateEditActions(){
	getMSGUndoAction().update();
	getMSGRedoAction().update();
}
}
