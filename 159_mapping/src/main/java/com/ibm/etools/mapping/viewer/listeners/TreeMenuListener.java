/*
 * Builds the tree viewer's right-click menu each time it is about to appear. menuAboutToShow adds
 * groups of actions in a fixed order: undo/redo/revert, declaration and mappables, a Go To
 * submenu, copy/paste/delete, map commands, an "additions" slot, then save. Each candidate action
 * is fetched by id from the ActionRegistry singleton and added only when its onContextMenu(viewer)
 * check returns true. insertGoTo and insertMapCommands are helpers that menuAboutToShow calls in
 * the middle of this sequence.
 */
package com.ibm.etools.mapping.viewer.listeners;

import com.ibm.etools.mapping.actions.ActionRegistry;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Listens to when menus are about to be shown and adds any contributions, at
 * that time, using the Actions from the ActionRegistry.
 */
public class TreeMenuListener implements IMenuListener {

/**
 * The viewer that every onContextMenu check is asked about, so each action decides whether it
 * applies to this viewer's current state.
 */
private final IMappingViewer viewer;

public TreeMenuListener(IMappingViewer viewer) {
	this.viewer = viewer;
}

/**
 * Creates a GoTo sub menu to the given menu manager, containing the unmapped
 * goto actions, mapped goto actions, and the match source and target actions.
 */

private void insertGoTo(IMenuManager menu) {
	// The registry is a singleton, so the action instances added here are the same objects shared
	// with the other menu methods.
	ActionRegistry ar = ActionRegistry.getInstance();
	// The resource bundle supplies the localized label for the submenu.
	ResourceBundle WSGWRB = MappingPlugin.getInstance().getResourceBundle();

	MenuManager goToMenu;
	goToMenu = new MenuManager(WSGWRB.getString("EditorAction.popup.GoTo.submenu"));

	// Each action is looked up twice by the same id: once to ask whether it belongs on this menu,
	// and once to add it.
	if (ar.getAction("com.ibm.etools.mft.mapping.nextUnmapped").onContextMenu(viewer))
		goToMenu.add(ar.getAction("com.ibm.etools.mft.mapping.nextUnmapped"));
	if (ar.getAction("com.ibm.etools.mft.mapping.previousUnmapped").onContextMenu(viewer))
		goToMenu.add(ar.getAction("com.ibm.etools.mft.mapping.previousUnmapped"));
	if (ar.getAction("com.ibm.etools.mft.mapping.nextMapped").onContextMenu(viewer))
		goToMenu.add(ar.getAction("com.ibm.etools.mft.mapping.nextMapped"));
	if (ar.getAction("com.ibm.etools.mft.mapping.previousMapped").onContextMenu(viewer))
		goToMenu.add(ar.getAction("com.ibm.etools.mft.mapping.previousMapped"));
	// A separator is added only when at least one navigation action went in. For example, if none
	// of the four navigation actions apply, the submenu starts directly with the match actions and
	// has no leading separator.
	if (!goToMenu.isEmpty())
		goToMenu.add(new Separator());
	if (ar.getAction("com.ibm.etools.mft.mapping.matchSource").onContextMenu(viewer))
		goToMenu.add(ar.getAction("com.ibm.etools.mft.mapping.matchSource"));
	if (ar.getAction("com.ibm.etools.mft.mapping.matchTarget").onContextMenu(viewer))
		goToMenu.add(ar.getAction("com.ibm.etools.mft.mapping.matchTarget"));

	// The submenu is added to the menu whether or not any action was placed in it.
	menu.add(goToMenu);
}

/**
 * Adds three groups of mapping commands, each action filtered by onContextMenu(viewer). The
 * separators between the groups are added unconditionally.
 */
private void insertMapCommands(IMenuManager menu) {
	ActionRegistry ar = ActionRegistry.getInstance();

	// Add map menu commands (action registry ones).
	if (ar.getAction("com.ibm.etools.mft.mapping.forEach").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.forEach"));
	if (ar.getAction("com.ibm.etools.mft.mapping.qualify").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.qualify"));
	if (ar.getAction("com.ibm.etools.mft.mapping.condition").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.condition"));
	if (ar.getAction("com.ibm.etools.mft.mapping.default").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.default"));
	if (ar.getAction("com.ibm.etools.mft.mapping.select").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.select"));

	// This separator is added even if none of the preceding map commands applied.
	menu.add(new Separator());

	if (ar.getAction("com.ibm.etools.mft.mapping.populate.children").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.populate.children"));
	if (ar.getAction("com.ibm.etools.mft.mapping.addInstance").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.addInstance"));
	if (ar.getAction("com.ibm.etools.mft.mapping.addGroupInstances").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.addGroupInstances"));
	if (ar.getAction("com.ibm.etools.mft.mapping.substituteElement").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.substituteElement"));
	
	menu.add(new Separator());
	
	if (ar.getAction("com.ibm.etools.mft.mapping.mapFromSource").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.mapFromSource"));

	if (ar.getAction("com.ibm.etools.mft.mapping.enterExpression").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.enterExpression"));
	if (ar.getAction("com.ibm.etools.mft.mapping.accumulate").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.accumulate"));
	if (ar.getAction("com.ibm.etools.mft.mapping.createNewSubmap").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.createNewSubmap"));
	if (ar.getAction("com.ibm.etools.mft.mapping.callExistingSubmap").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.callExistingSubmap"));
	if (ar.getAction("com.ibm.etools.mft.mapping.callEsqlRoutine").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.callEsqlRoutine"));
}

/**
 * @see com.ibm.etools.mapping.actions.ActionRegistry
 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
 */
public void menuAboutToShow(IMenuManager menu) {

	// JFace calls this each time before the menu is shown, so action visibility is re-evaluated
	// against the viewer's current state on every opening.
	ActionRegistry ar = ActionRegistry.getInstance();

	// Undo - redo.
	if (ar.getAction(ActionFactory.UNDO.getId()).onContextMenu(viewer))
		menu.add(ar.getAction(ActionFactory.UNDO.getId()));
	if (ar.getAction(ActionFactory.REDO.getId()).onContextMenu(viewer))
		menu.add(ar.getAction(ActionFactory.REDO.getId()));
	if (ar.getAction(ActionFactory.REVERT.getId()).onContextMenu(viewer))
		menu.add(ar.getAction(ActionFactory.REVERT.getId()));

	// Separator.
	menu.add(new Separator());

	// Open declaration
	if (ar.getAction("com.ibm.etools.mft.mapping.openDeclaration").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.openDeclaration"));
	
	
	// Add mappables.
	if (ar.getAction("com.ibm.etools.mft.mapping.addMappables").onContextMenu(viewer))
		menu.add(ar.getAction("com.ibm.etools.mft.mapping.addMappables"));
	
//	 Go to menu.
	insertGoTo(menu);
		
	// Separator.
	menu.add(new Separator());

	// Copy - paste - delete.
	if (ar.getAction(ActionFactory.COPY.getId()).onContextMenu(viewer))
		menu.add(ar.getAction(ActionFactory.COPY.getId()));
	if (ar.getAction(ActionFactory.PASTE.getId()).onContextMenu(viewer))
		menu.add(ar.getAction(ActionFactory.PASTE.getId()));
	if (ar.getAction(ActionFactory.DELETE.getId()).onContextMenu(viewer))
		menu.add(ar.getAction(ActionFactory.DELETE.getId()));
	
	// Separator
	menu.add(new Separator());
	
	// "Map" commands.
	insertMapCommands(menu);
	
	// This named group marker with id "additions" is the conventional slot where other
	// contributions can be inserted, here between the map commands and save.
	menu.add(new Separator("additions"));
	
	// End separator.
	menu.add(new Separator());
	
	// Save.
	if (ar.getAction(ActionFactory.SAVE.getId()).onContextMenu(viewer))
		menu.add(ar.getAction(ActionFactory.SAVE.getId()));

}

}
