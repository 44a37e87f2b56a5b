// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.ui.actions): the action bar contributor of a
// graphical editor. Subclasses name in declareActions the ids of the editor's actions (the editor's
// ActionRegistry, got through getAdapter) that go on the tool bar, in order; the tool bar follows the
// active editor.
package com.ibm.etools.gef.ui.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

public class ActionBarContributor extends EditorActionBarContributor {

	/** Ids of the editor's actions shown on the tool bar, in order. */
	protected List toolbarActions = new ArrayList();

	public ActionBarContributor() {
		declareActions();
	}

	/** Adds action ids to toolbarActions; the base declares none. */
	protected void declareActions() {
	}

	/** Puts the active editor's actions of toolbarActions on the tool bar, replacing the last editor's. */
	public void setActiveEditor(IEditorPart editor) {
		IActionBars bars = getActionBars();
		if (bars == null)
			return;
		IToolBarManager toolBar = bars.getToolBarManager();
		ActionRegistry registry = editor == null ? null : (ActionRegistry) editor.getAdapter(ActionRegistry.class);
		for (Iterator it = toolbarActions.iterator(); it.hasNext();) {
			String id = (String) it.next();
			toolBar.remove(id);
			IAction action = registry == null ? null : registry.getAction(id);
			if (action != null)
				toolBar.add(action);
		}
		toolBar.update(true);
		bars.updateActionBars();
	}
}
