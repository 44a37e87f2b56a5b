package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.part.EditorActionBarContributor;

public class ActionBarContributor extends EditorActionBarContributor {

	private IActionBars actionBars;

	private final ResourceBundle bundle = MappingPlugin.getInstance()
			.getResourceBundle();

	private final ActionRegistry registry = ActionRegistry.getInstance();

	public ActionBarContributor() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IContributor#contributeToMenu(org.eclipse.jface.action.IMenuManager)
	 */
	public void contributeToMenu(IMenuManager manager) {

		// The edit menu and navigate/goTo must already exist in the workbench menu bar;
		// findMenuUsingPath returns null otherwise and the calls below would fail.
		contributeToEditMenu(manager);
		contributeToNavigateMenu(manager);

		// insert the map menu right after the edit menu
		IMenuManager menu1 = manager.findMenuUsingPath("edit"); //$NON-NLS-1$
		// The map menu is placed by the id of the edit menu, so it sits right after it whatever
		// other menus are present.
		MenuManager mapMenu = new MenuManager(bundle
				.getString("EditorAction.Map.label"), //$NON-NLS-1$
				"com.ibm.etools.mft.mapping.map"); //$NON-NLS-1$
		manager.insertAfter(menu1.getId(), mapMenu);
		// Each entry is looked up by id in the registry; an id with no registered action yields
		// null, so ids here must match the ids set in the action constructors.
		mapMenu.add(registry
				.getAction("com.ibm.etools.mft.mapping.addMappables")); //$NON-NLS-1$
		mapMenu.add(registry
				.getAction("com.ibm.etools.mft.mapping.specifyRuntimeSchema")); //$NON-NLS-1$

		// Separators split the map menu into groups: schema setup, mapping commands, conditions
		// and selection, then instance handling.
		mapMenu.add(new Separator());

		mapMenu.add(registry
				.getAction("com.ibm.etools.mft.mapping.mapFromSource")); //$NON-NLS-1$
		mapMenu.add(registry
				.getAction("com.ibm.etools.mft.mapping.enterExpression")); //$NON-NLS-1$
		mapMenu.add(registry.getAction("com.ibm.etools.mft.mapping.accumulate")); //$NON-NLS-1$
		mapMenu.add(registry.getAction("com.ibm.etools.mft.mapping.createNewSubmap")); //$NON-NLS-1$
		mapMenu.add(registry.getAction("com.ibm.etools.mft.mapping.callExistingSubmap")); //$NON-NLS-1$
		mapMenu.add(registry
				.getAction("com.ibm.etools.mft.mapping.callEsqlRoutine")); //$NON-NLS-1$

		mapMenu.add(new Separator());

		mapMenu.add(registry.getAction("com.ibm.etools.mft.mapping.forEach")); //$NON-NLS-1$
		mapMenu.add(registry.getAction("com.ibm.etools.mft.mapping.qualify")); //$NON-NLS-1$
		mapMenu.add(registry.getAction("com.ibm.etools.mft.mapping.condition")); //$NON-NLS-1$
		mapMenu.add(registry.getAction("com.ibm.etools.mft.mapping.default")); //$NON-NLS-1$
		mapMenu.add(registry
				.getAction("com.ibm.etools.mft.mapping.select")); //$NON-NLS-1$

		mapMenu.add(new Separator());

		mapMenu.add(registry
				.getAction("com.ibm.etools.mft.mapping.populate.children")); //$NON-NLS-1$
		mapMenu.add(registry.getAction("com.ibm.etools.mft.mapping.addInstance")); //$NON-NLS-1$
		mapMenu.add(registry
				.getAction("com.ibm.etools.mft.mapping.addGroupInstances")); //$NON-NLS-1$
		mapMenu.add(registry
				.getAction("com.ibm.etools.mft.mapping.substituteElement")); //$NON-NLS-1$
	}

	/**
	 * add new menu items to the edit menu
	 * 
	 * @param manager
	 */
	private void contributeToEditMenu(IMenuManager manager) {
		// Uses the same edit menu that contributeToMenu later anchors the map menu after.
		IMenuManager menu = manager.findMenuUsingPath("edit"); //$NON-NLS-1$
		menu.add(registry
				.getAction("com.ibm.etools.mft.mapping.contentAssist")); //$NON-NLS-1$
	}

	/**
	 * contribute the navigate menu with various menu options
	 * 
	 * @param manager
	 */
	private void contributeToNavigateMenu(IMenuManager manager) {
		// All goTo entries go into the standard additions group, so they follow whatever the
		// workbench already placed there, in the order appended below.
		IMenuManager menu = manager.findMenuUsingPath("navigate/goTo"); //$NON-NLS-1$
		menu
				.appendToGroup(
						"additions", registry
								.getAction(NavigateNextUnmappedAction.ACTION_ID)); //$NON-NLS-1$
		menu
				.appendToGroup(
						"additions", registry
								.getAction("com.ibm.etools.mft.mapping.previousUnmapped")); //$NON-NLS-1$ //$NON-NLS-2$
		menu
				.appendToGroup(
						"additions", registry
								.getAction(NavigateNextMappedAction.ACTION_ID)); //$NON-NLS-1$
		menu
				.appendToGroup(
						"additions", registry
								.getAction("com.ibm.etools.mft.mapping.previousMapped")); //$NON-NLS-1$ //$NON-NLS-2$
		menu.appendToGroup("additions", new Separator()); //$NON-NLS-1$
		menu
				.appendToGroup(
						"additions", registry
								.getAction("com.ibm.etools.mft.mapping.matchSource")); //$NON-NLS-1$ //$NON-NLS-2$
		menu
				.appendToGroup(
						"additions", registry
								.getAction("com.ibm.etools.mft.mapping.matchTarget")); //$NON-NLS-1$ //$NON-NLS-2$

		// insert the Open Declaration action right below the goto menu.
		IMenuManager menu1 = manager.findMenuUsingPath("navigate"); //$NON-NLS-1$
		// Inserted by the goTo submenu id so Open Declaration appears directly under it in the
		// navigate menu.
		menu1.insertAfter(menu.getId(), registry
				.getAction("com.ibm.etools.mft.mapping.openDeclaration")); //$NON-NLS-1$
	}

	/**
	 * @param actionBars
	 */
	public void init(IActionBars actionBars) {
		// Stored before the loop because updateGlobalAction reads the menu manager from this
		// field.
		this.actionBars = actionBars;
		super.init(actionBars);

		Iterator iterator = ActionRegistry.getInstance()
				.getGlobalActionsIterator();
		while (iterator.hasNext()) {
			AbstractAction action = (AbstractAction) iterator.next();

			// Each global action replaces the workbench handler under its own id, so its id must
			// match a workbench global action id.
			actionBars.setGlobalActionHandler(action.getId(), action);
			updateGlobalAction(action);
		}
		// Refreshes the bars once after all handlers are set rather than per action.
		actionBars.updateActionBars();
	}

	/**
	 * Register native actions with the keyBindingService: when
	 * keyBindingService is enabled for the editor, it will run the associated
	 * actions if the keymap matches.
	 * <p>
	 * For keymaps to work, the keymap definition ids has to be defined in the
	 * plugin. Then keymap needs to be setup in the Workbench's Preferences and
	 * Keys. This function only links the keymap definitions to the Java classes
	 * that represents the actions.
	 * 
	 * @param site
	 */
	public void registerNativeActions(IEditorSite site) {
		// Only links already defined key binding ids to action objects; an action whose definition
		// id is unknown to the plugin gets no key.
		IKeyBindingService keyBindingService = site.getKeyBindingService();

		Iterator iterator = registry.getNativeActionsIterator();
		while (iterator.hasNext()) {
			AbstractAction action = (AbstractAction) iterator.next();
			keyBindingService.registerAction(action);
		}
	}

	/**
	 * set all actions' activeEditor to the input editor part
	 * 
	 * @param targetEditor
	 */
	public void setActiveEditor(IEditorPart targetEditor) {
		Iterator iterator = ActionRegistry.getInstance()
				.getAllActionsIterator();
		// Every registered action, global and native, tracks the same editor; a null editor is
		// passed through as given.
		while (iterator.hasNext()) {
			((AbstractAction) iterator.next()).setActiveEditor(targetEditor);
		}
	}

	/**
	 * fill in missing definition id, description, text, tooltip and images of
	 * the global action from the action found at its menu path in the menu bar
	 * 
	 * @param action
	 */
	private void updateGlobalAction(AbstractAction action) {

		// The action's menu path must resolve to an item in the menu bar; a missing item makes the
		// next lines fail. The workbench builds its menu items from commands: such an item gives
		// only the command id.
		IContributionItem conItem = actionBars.getMenuManager().findUsingPath(
				((IGlobalAction) action).getMenuPath());
		actionBars.getMenuManager().getItems();
		if (conItem instanceof CommandContributionItem) {
			IAction gAction = registry.getAction(action.getId());
			if (gAction.getActionDefinitionId() == null)
				gAction.setActionDefinitionId(((CommandContributionItem) conItem).getCommand().getId());
			return;
		}
		IAction eAction = ((ActionContributionItem) conItem).getAction();
		// Looked up by id again, so the values are filled into whichever action the registry
		// returns for that id, and global actions take priority.
		IAction gAction = registry.getAction(action.getId());

		// Each property is copied only when unset, so values the action already defines are kept
		// over the workbench ones.
		if (gAction.getActionDefinitionId() == null)
			gAction.setActionDefinitionId(eAction.getActionDefinitionId());

		if (gAction.getDescription() == null)
			gAction.setDescription(eAction.getDescription());

		if (gAction.getText() == null)
			gAction.setText(eAction.getText());

		if (gAction.getToolTipText() == null)
			gAction.setToolTipText(eAction.getToolTipText());

		if (gAction.getDisabledImageDescriptor() == null)
			gAction.setDisabledImageDescriptor(eAction
					.getDisabledImageDescriptor());

		if (gAction.getHoverImageDescriptor() == null)
			gAction.setHoverImageDescriptor(eAction.getHoverImageDescriptor());

		if (gAction.getImageDescriptor() == null)
			gAction.setImageDescriptor(eAction.getImageDescriptor());

	}

}
