/*
 * Finds actions registered with the site editor and runs them from cheat sheet steps.
 * getSiteEditor returns the active editor only when it is an ISiteDesigner; getAction asks that
 * editor's ActionRegistry adapter for an action by id; run(String) stores the result in the action
 * field and runs it, doing nothing when no site editor is active or the id is unknown. Subclasses
 * may call activateEditor first to give the editor focus.
 */
package com.ibm.etools.siteedit.cheatsheet.actions;

import com.ibm.etools.siteedit.site.editor.ISiteDesigner;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This is the base class that can find site editor actions and execute them.
 * 
 */
public class SiteCheatsheetAction extends Action {

	/**
	 * Holds the action found by the last run(String) call, or null when that lookup failed.
	 */
	protected IAction action;

	protected IEditorPart getSiteEditor() {
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (workbenchWindow == null)
			return null;
		IWorkbenchPage wpage = workbenchWindow.getActivePage();
		if (wpage == null)
			return null;

		IEditorPart editor = wpage.getActiveEditor();
		// Any other editor, or none, yields null, so callers act only on a site editor.
		return (editor instanceof ISiteDesigner) ? editor : null;
	}

	/**
	 * Only activates an editor that is already the active one in the active page; it never opens
	 * or finds a site editor that is not active.
	 */
	protected void activateEditor() {
		IEditorPart editor = getSiteEditor();
		if (editor != null) {
			IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow();
			if (workbenchWindow == null)
				return;
			IWorkbenchPage wpage = workbenchWindow.getActivePage();
			if (wpage == null)
				return;
			wpage.activate(editor);
		}
	}

	protected IAction getAction(String id) {
		IAction action = null;
		// get a handle on the editor's action registry
		IEditorPart editor = getSiteEditor();
		if (editor != null) {
			ActionRegistry registry = (ActionRegistry) editor
					.getAdapter(ActionRegistry.class);
			if (registry != null) {
				action = registry.getAction(id);
			}
		}
		return action;
	}

	protected void run(String id) {
		action = getAction(id);
		if (action != null) {
			action.run();
		}
	}
}
