/*
 * Tracks which statistics editor and which of its pages are active, and hands out global actions
 * stored by id. When the workbench activates an editor, setActiveEditor records it only if it is a
 * StatMultiPageEditor and then takes that editor's current page as the active page.
 */
package com.ibm.etools.webfacing.editor.stats;

import java.util.Hashtable;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

/** Action bar contributor of the statistics editor: knows the active editor and page and its global actions. */
public class StatEditorContributor extends EditorActionBarContributor {

	private final String menuName;

	private final Hashtable globalActions = new Hashtable();

	private StatMultiPageEditor editor;

	private IStatEditorPage page;

	public StatEditorContributor(String menuName) {
		this.menuName = menuName;
	}

	public void setActiveEditor(IEditorPart targetEditor) {
		// Any other editor type clears the field to null, and the page field then keeps its
		// previous value.
		editor = targetEditor instanceof StatMultiPageEditor ? (StatMultiPageEditor) targetEditor : null;
		if (editor != null) {
			setActivePage(editor.getCurrentPage());
		}
	}

	public void setActivePage(IStatEditorPage page) {
		this.page = page;
	}

	public IAction getGlobalAction(String id) {
		return (IAction) globalActions.get(id);
	}

	/** Adds the contributor's global actions to the context menu. */
	public void contextMenuAboutToShow(IMenuManager menu) {
		// Actions come out in the Hashtable's enumeration order, which need not match the order
		// they were stored in.
		java.util.Enumeration e = globalActions.elements();
		while (e.hasMoreElements()) {
			menu.add((IAction) e.nextElement());
		}
	}

	public IStatusLineManager getStatusLineManager() {
		// getActionBars is null until the contributor has been initialized, so callers get null
		// then.
		return getActionBars() == null ? null : getActionBars().getStatusLineManager();
	}
}
