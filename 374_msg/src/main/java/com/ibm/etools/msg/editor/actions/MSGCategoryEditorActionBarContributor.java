/*
 * Extends the message editor's action bar contributor with a reload-dependencies action shown in
 * its own editor menu and on the toolbar. The action is created in createActions, which the base
 * constructor calls, so it exists before the workbench asks for menu and toolbar contributions.
 * Each time an MSGCategoryEditor becomes active, the action is pointed at it after the base class
 * has rebound the global edit actions.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.ui.MSGCategoryEditor;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;

public class MSGCategoryEditorActionBarContributor extends MSGEditorActionBarContributor {
	public static final String copyright = 
			"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
	 		"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
	 		"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$
	
	private ReloadDepenenciesAction fReloadDependenciesAction;
/**
 * MSGCategoryEditorActionBarContributor constructor.
 */
public MSGCategoryEditorActionBarContributor() {
	super();
}
/* (non-Javadoc)
 * @see com.ibm.etools.msg.editor.actions.MSGEditorActionBarContributor#createActions()
 */
public void createActions() {
	// Keeps whatever actions the base class creates; this class's own action is added after them.
	super.createActions();
	
	fReloadDependenciesAction = new ReloadDepenenciesAction();
}
/* (non-Javadoc)
 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToMenu(IMenuManager)
 */
public void contributeToMenu(IMenuManager menuManager) {
	super.contributeToMenu(menuManager);
	
	IMenuManager mxsdMenu= new MenuManager(MSGEditorPlugin.getMSGString("Messages.Editor.MXSDEditor.MenuTitle")); //$NON-NLS-1$
	
	// The new menu goes after the standard additions group of the menu bar, and the reload action
	// sits under a group1 separator inside it.
	menuManager.insertAfter(IWorkbenchActionConstants.MB_ADDITIONS, mxsdMenu);
	mxsdMenu.add(new Separator("group1"));
	mxsdMenu.add(fReloadDependenciesAction);
}
/* (non-Javadoc)
 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToToolBar(org.eclipse.jface.action.IToolBarManager)
 */
public void contributeToToolBar(IToolBarManager iMgr) {
	super.contributeToToolBar(iMgr);
	
	fToolBarManager = iMgr;
	

	fToolBarManager.add(new Separator("Messages.1"));
	fToolBarManager.add(fReloadDependenciesAction);
}
/* (non-Javadoc)
 * @see org.eclipse.ui.part.EditorActionBarContributor#setActiveEditor(org.eclipse.ui.IEditorPart)
 */
public void setActiveEditor(IEditorPart editor) {
	super.setActiveEditor(editor);
	
	// Other editors leave the action pointed at the last category editor that was active.
	if (editor instanceof MSGCategoryEditor) {
		fReloadDependenciesAction.setEditor((MSGCategoryEditor) editor);
	}
}
}
