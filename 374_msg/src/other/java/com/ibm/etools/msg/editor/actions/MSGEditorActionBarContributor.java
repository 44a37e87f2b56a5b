package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.ui.AbstractMSGEditor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.part.IPage;

/**
 * Shared contributor for the MSG editors. It keeps the menu, toolbar and status line managers it
 * receives and routes the global edit actions to the active editor's action manager.
 */
public class MSGEditorActionBarContributor extends EditorActionBarContributor {
	public static final String copyright = 
			"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
	 		"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
	 		"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$

	protected AbstractMSGEditor fCurrentEditorPart;
	
	protected IMenuManager fMenuManager;
	protected IToolBarManager fToolBarManager;
	protected IStatusLineManager fStatusLineManager;
	
public MSGEditorActionBarContributor() {
	super();
	
	// This runs inside the constructor, so subclass overrides execute before subclass field
	// initializers.
	createActions();
}

/* (non-Javadoc)
 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToMenu(IMenuManager)
 */
public void contributeToMenu(IMenuManager iMgr) {
	super.contributeToMenu(iMgr);
	
	// The managers stay null until the platform calls the matching contribute method.
	fMenuManager = iMgr;

}
/* (non-Javadoc)
 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToStatusLine(IStatusLineManager)
 */
public void contributeToStatusLine(IStatusLineManager iMgr) {
	super.contributeToStatusLine(iMgr);
	
	fStatusLineManager = iMgr;
}
/* (non-Javadoc)
 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToToolBar(IToolBarManager)
 */
public void contributeToToolBar(IToolBarManager iMgr) {
	super.contributeToToolBar(iMgr);
	
	fToolBarManager = iMgr;
}
/**
 * Creates the actions.
 */
public void createActions() {
}
public void init(org.eclipse.ui.IActionBars bars) {
		super.init(bars);
}
/**
 * Returns the currently active editor
 * @return the currently active editor
 */
public IEditorPart getEditorPart() {
	// Null until an AbstractMSGEditor has been activated.
	return fCurrentEditorPart;
}
/**
 * Returns the fMenuManager.
 * @return IMenuManager
 */
public IMenuManager getMenuManager() {
	return fMenuManager;
}
/**
 * Returns the fStatusLineManager.
 * @return IStatusLineManager
 */
public IStatusLineManager getStatusLineManager() {
	return fStatusLineManager;
}
/**
 * Returns the fToolBarManager.
 * @return IToolBarManager
 */
public IToolBarManager getToolBarManager() {
	return fToolBarManager;
}
/**
 * This is called by the platform to notify the contributor that the active
 * editor part has changed. We must redirect global keyboard actions to
 * the active editor part.
 */
public void setActiveEditor(IEditorPart editor) {
	// Activating a non-MSG editor is ignored: the current editor and global handlers keep the
	// previous MSG editor's values.
	if (editor instanceof AbstractMSGEditor) {
		fCurrentEditorPart = (AbstractMSGEditor) editor;
		setGlobalActions((AbstractMSGEditor)fCurrentEditorPart, getActionBars());
	}
}

/**
 * Lets another page reuse the same handlers; nothing happens before an MSG editor has been
 * activated.
 */
public void shareGlobalActions(IPage iPage, IActionBars iActionBars) {
	if (fCurrentEditorPart != null) {
		setGlobalActions((AbstractMSGEditor)fCurrentEditorPart, iActionBars);
	}
}
/**
 * Redirect the actions accounting for the action manager
 *
 * @param editor the editor that will handle the actions
 */
 
private void setGlobalActions(AbstractMSGEditor editor, IActionBars bars) {
	// Now update all of the actions with the proper links
	MSGActionManager actionMgr = editor.getMSGActionManager();
	
	// All five handlers come from the same editor's manager, so switching editors swaps them
	// together.
	bars.setGlobalActionHandler(IWorkbenchActionConstants.UNDO,actionMgr.getMSGUndoAction());
	bars.setGlobalActionHandler(IWorkbenchActionConstants.REDO, actionMgr.getMSGRedoAction());
	bars.setGlobalActionHandler(IWorkbenchActionConstants.DELETE, actionMgr.getMSGDeleteAction());
	bars.setGlobalActionHandler(IWorkbenchActionConstants.COPY, actionMgr.getMSGCopyAction());
	bars.setGlobalActionHandler(IWorkbenchActionConstants.PASTE, actionMgr.getMSGPasteAction());
}
}
