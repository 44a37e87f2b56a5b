/*
 * Builds a context menu that offers the workbench's undo, redo, save and print actions in three
 * groups. The constructor adds itself as the menu listener and turns on remove-all-when-shown, so
 * menuAboutToShow fills an empty menu every time it opens. The actions are created once from the
 * window and kept in an ActionRegistry keyed by id.
 */
package com.ibm.etools.mft.adapters.ui.editor;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Menu actions to be associated with a menu:
 * Undo, Redo, Save and Print
 */

public class AdapterMenuProvider extends MenuManager implements IMenuListener {
	
	/**
	 * Filled once by initGlobalRetargetActions; menuAboutToShow looks up four ids in it, so an
	 * override must register all four.
	 */
	protected ActionRegistry globalActions;


public AdapterMenuProvider(IWorkbenchWindow window) 
{
	addMenuListener(this); 
	setRemoveAllWhenShown(true);
	initGlobalRetargetActions(window);
}

protected void initGlobalRetargetActions(IWorkbenchWindow window) {
	globalActions = new ActionRegistry();
	// only use the Undo, Redo, Save and Print Actions.
	registerGlobalAction(ActionFactory.UNDO.create(window));
	registerGlobalAction(ActionFactory.REDO.create(window));
	registerGlobalAction(ActionFactory.SAVE.create(window));
	registerGlobalAction(ActionFactory.PRINT.create(window));
}
/**
 * The separators are added first because appendToGroup needs each named group to exist; undo and
 * redo share a group.
 */
public void menuAboutToShow(IMenuManager manager) 
{
	manager.add(new Separator(GEFActionConstants.GROUP_UNDO));
	manager.add(new Separator(GEFActionConstants.GROUP_SAVE));
	manager.add(new Separator(GEFActionConstants.GROUP_PRINT));
	
	manager.appendToGroup(GEFActionConstants.GROUP_UNDO,
			getGlobalAction(ActionFactory.UNDO.getId()));
	manager.appendToGroup(GEFActionConstants.GROUP_UNDO,
			getGlobalAction(ActionFactory.REDO.getId()));
	
	manager.appendToGroup(GEFActionConstants.GROUP_SAVE,
			getGlobalAction(ActionFactory.SAVE.getId()));
	
	manager.appendToGroup(GEFActionConstants.GROUP_PRINT,
			getGlobalAction(ActionFactory.PRINT.getId()));

}

protected void registerGlobalAction(IAction action) {
	globalActions.registerAction(action);
}

protected IAction getGlobalAction(String actionId) {
	return globalActions.getAction(actionId);
}

}
