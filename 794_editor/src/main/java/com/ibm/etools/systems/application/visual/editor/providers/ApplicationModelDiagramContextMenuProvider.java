/*
 * Builds the diagram's context menu. buildContextMenu first adds GEF's standard action groups,
 * then appends undo and redo to the undo group and select all to the edit group. Each action is
 * taken by its workbench id from the action registry given at construction. getWorkbenchPart
 * returns the part given at construction.
 */
package com.ibm.etools.systems.application.visual.editor.providers;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The context menu of the application model diagram: the standard groups (where the editor's
 * object contributions go) with undo, redo and select all from the editor's actions.
 */
public class ApplicationModelDiagramContextMenuProvider extends ContextMenuProvider {

	private final ActionRegistry actionRegistry;
	private final IWorkbenchPart part;

	public ApplicationModelDiagramContextMenuProvider(EditPartViewer viewer, ActionRegistry actionRegistry, IWorkbenchPart part) {
		super(viewer);
		this.actionRegistry = actionRegistry;
		this.part = part;
	}

	public void buildContextMenu(IMenuManager menu) {
		// appendToGroup needs its group to be present in the menu, so the standard groups are
		// added first.
		GEFActionConstants.addStandardActionGroups(menu);
		add(menu, GEFActionConstants.GROUP_UNDO, ActionFactory.UNDO.getId());
		add(menu, GEFActionConstants.GROUP_UNDO, ActionFactory.REDO.getId());
		add(menu, GEFActionConstants.GROUP_EDIT, ActionFactory.SELECT_ALL.getId());
	}

	private void add(IMenuManager menu, String group, String actionId) {
		// With no registry, or no action under that id, the entry is skipped and the menu simply
		// lacks it.
		IAction action = actionRegistry == null ? null : actionRegistry.getAction(actionId);
		if (action != null)
			menu.appendToGroup(group, action);
	}

	public IWorkbenchPart getWorkbenchPart() {
		return part;
	}
}
