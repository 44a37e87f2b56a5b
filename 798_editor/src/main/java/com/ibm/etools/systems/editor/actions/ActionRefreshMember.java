/*
 * Refresh action that reopens the editor's remote member in the mode it is already in, by passing
 * the editor's current read-only flag unchanged to ActionOpenMemberHelper.openMember. It can be
 * fired as a JFace action (run) or as an LPEX action (doAction), and both paths do the same work.
 * The constructor links the action to a SystemTextEditor, and cleanup releases that editor.
 */
package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.lpex.core.LpexAction;
import com.ibm.lpex.core.LpexView;

import java.util.ResourceBundle;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.texteditor.TextEditorAction;

/**
 * This class implements the Refresh action for the editor. This action
 * is identical to the ActionToggleMode.java class on its inner workings
 * with exception to the following changes:
 *  1. On Alef platform the action is translated to a menuAction and a null
 * resource key - instead of LpexAction
 *
 */
public class ActionRefreshMember extends TextEditorAction implements LpexAction {

    protected static ResourceBundle _bundle = ResourceBundle.getBundle("com.ibm.etools.systems.editor.SystemEditorResources");
	public static final String MAIN_ID = "refresh.member.";
	private SystemTextEditor _editor = null;
	private IMenuListener menuListener = null;

	public ActionRefreshMember(ITextEditor editor) {
		super(_bundle, MAIN_ID, editor);
		setId(MAIN_ID);
		// Only a SystemTextEditor is kept; for any other editor _editor stays null, and run and
		// doAction then do nothing.
		if (editor instanceof SystemTextEditor) {
			_editor = (SystemTextEditor) editor;
			_editor.setRefreshAction(this);
		}
	}

	public IMenuListener getMainMenuListener() {
		if (menuListener == null) {
			// Created once and reused, so repeated calls hand out the same listener instance.
			menuListener = new IMenuListener() {            
				public void menuAboutToShow(IMenuManager manager) 
				{
					MenuManager menuManager = (MenuManager) manager.findMenuUsingPath(MAIN_ID);
					if (menuManager != null) {
						Menu menu = menuManager.getMenu();
						if (menu != null)
						{
							// Re-enables the submenu registered under MAIN_ID each time the menu
							// opens, then refreshes every item in the manager.
							menu.setEnabled(true);
							manager.updateAll(true);
						}
					}
				}
			};
		}
		return menuListener;
	}
	
	// ---------------------
	// Inherited methods
	// ---------------------
	public void run() {
		if (_editor == null) {
			return;
		}
		// Reusing the current read-only state means a browse editor is reopened for browse and an
		// edit editor for edit, so only the content is refreshed.
		boolean browse = _editor.isReadOnly();
	    // The reopen is skipped while RSE initialization is not yet complete.
	    if (RSECorePlugin.isInitComplete(0))
		    ActionOpenMemberHelper.openMember(_editor,browse);
	}

	public void update() {
		setEnabled(true);
	}
	
	// ---------------------
	// From ActionToggleMode
	// ---------------------
	public void cleanup() {
		_editor = null;
		setEditor(null);
	}

	public boolean available(LpexView view) {
		if ((view != null) && (_editor == null)) {
		    return true;
		}
        setEnabled(false);
		return false;
	}

	public void doAction(LpexView view) {
		if (_editor == null) {
			return;
		}
		boolean browse = _editor.isReadOnly();
	    if (RSECorePlugin.isInitComplete(0))
		    ActionOpenMemberHelper.openMember(_editor,browse);
	}
	
}
