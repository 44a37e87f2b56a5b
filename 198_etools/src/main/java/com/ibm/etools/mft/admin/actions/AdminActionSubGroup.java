/*
 * Collects the actions for one named slice of a view's pull-down menu, context menu, tool bar and
 * global handlers, and puts them into those places on request. The register methods record each
 * action into up to four lists. fillActionBars, addActionsTo and updateActionBars then read those
 * lists, so registration must come before the bars or menus are filled. Before an action is run,
 * shown or updated, it is given the current BAActionContext in the form its type accepts. That
 * context is created lazily as an empty selection.
 */
package com.ibm.etools.mft.admin.actions;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.ui.actions.StackAction;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.SelectionProviderAction;
import org.eclipse.ui.dialogs.PropertyDialogAction;

/**
 * Base group of actions contributed to menus, the tool bar and global action handlers.
 */
public abstract class AdminActionSubGroup extends ActionGroup
		implements IAdaptable, IActionsConstants{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Pairs a workbench global action ID with its handling action, so fillActionBars can register
	 * each pair and the update methods can still reach the action.
	 */
	class GlobalActionHandler {
		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		public GlobalActionHandler(String id, IAction ac) {
			actionID = id;
			action = ac;
		}

		public String actionID;

		public IAction action;
	}

	/**
	 * An action may sit in several of these lists at once; the register methods decide which lists
	 * it joins.
	 */
	protected ArrayList menuActions = new ArrayList();

	protected ArrayList popupActions = new ArrayList();

	protected ArrayList toolBarActions = new ArrayList();

	protected ArrayList globalActions = new ArrayList();

	/**
	 * Run by runDefaultAction and returned by getDefaultAction; while it is null, runDefaultAction
	 * does nothing.
	 */
	protected IAction defaultAction;

	protected IAction saveAsAction;

	protected String groupName;

	/**
	 * Chooses a visible Separator or an invisible GroupMarker for the group's start and end points
	 * in a menu.
	 */
	protected boolean separatorRequired;

	protected AdminMainActionGroup mainActionGroup;

	public AdminActionSubGroup(String name, boolean isSeparatorRequired) {
		groupName = name;
		separatorRequired = isSeparatorRequired;
	}

	public void setDefaultAction(IAction da) {
		defaultAction = da;
	}

	public void setSaveAsAction(IAction sa) {
		saveAsAction = sa;
	}

	/**
	 * Always adds the action to the popup list. The flag also adds it to the tool bar, and a
	 * non-null ID makes it the handler for that global action.
	 */
	public void registerPopupAction(IAction ac, boolean enableInToolBar,
			String globalActionId) {
		popupActions.add(ac);
		if (enableInToolBar) {
			toolBarActions.add(ac);
		}
		if (globalActionId != null) {
			GlobalActionHandler handler = new GlobalActionHandler(globalActionId,
					ac);
			globalActions.add(handler);
		}
	}

	public void registerPopupAction(IAction ac) {
		registerPopupAction(ac, false, null);
	}

	/**
	 * Same shape as registerPopupAction, but the action goes to the pull-down list instead of the
	 * popup list.
	 */
	public void registerPullDownAction(IAction ac, boolean enableInToolBar,
			String globalActionId) {
		menuActions.add(ac);
		if (enableInToolBar) {
			toolBarActions.add(ac);
		}
		if (globalActionId != null) {
			GlobalActionHandler handler = new GlobalActionHandler(globalActionId,
					ac);
			globalActions.add(handler);
		}
	}

	public void registerPullDownAction(IAction ac) {
		registerPullDownAction(ac, false, null);
	}

	/**
	 * Always adds the action to the pull-down list; the flags add it to the popup and tool-bar
	 * lists as well. Registering the same action twice adds it twice to each list it joins.
	 */
	public void registerMenuAction(IAction ac, boolean enableInPopup,
			boolean enableInToolBar, String globalActionId) {
		menuActions.add(ac);
		if (enableInPopup) {
			popupActions.add(ac);
		}
		if (enableInToolBar) {
			toolBarActions.add(ac);
		}
		if (globalActionId != null) {
			GlobalActionHandler handler = new GlobalActionHandler(globalActionId,
					ac);
			globalActions.add(handler);
		}
	}

	public void registerMenuAction(IAction ac) {
		registerMenuAction(ac, false, false, null);
	}

	/**
	 * Refreshes the default action from the given context before running it, choosing how by the
	 * action's type. An IApplicableAction runs only when isApplicableForContext is true; the other
	 * kinds run only when isEnabled is true.
	 */
	public void runDefaultAction(BAActionContext context) {
		if (defaultAction != null) {
			if (defaultAction instanceof IApplicableAction) {
				IApplicableAction applicableAction = ((IApplicableAction) defaultAction);
				applicableAction.contextChanged(context);
				if (applicableAction.isApplicableForContext()) {
					defaultAction.run();
				}
			} else if (defaultAction instanceof SelectionProviderAction) {
				((SelectionProviderAction) defaultAction)
						.selectionChanged((ISelection) context.getSelection());
				if (defaultAction.isEnabled()) {
					defaultAction.run();
				}
			} else if (defaultAction instanceof SelectionListenerAction) {
				((SelectionListenerAction) defaultAction)
						.selectionChanged((IStructuredSelection) context.getSelection());
				if (defaultAction.isEnabled()) {
					defaultAction.run();
				}
			} else if (defaultAction.isEnabled()) {
				defaultAction.run();
			}
		}
	}

	public void doSaveAs() {
		if (saveAsAction != null && saveAsAction.isEnabled()) {
			saveAsAction.run();
		}
	}

	/**
	 * Default does nothing; sub-classes can override.
	 */
	public void handleKeyPressed(KeyEvent event) {
		// Default does nothing; sub-classes can override.
	}

	/**
	 * @see ActionGroup#fillActionBars(IActionBars)
	 */
	public void fillActionBars(IActionBars actionBar) {
		setGlobalActionHandlers(actionBar);
		fillToolBarActions(actionBar);
	}

	protected void setGlobalActionHandlers(IActionBars actionBar) {
		Iterator iter = globalActions.iterator();
		while (iter.hasNext()) {
			GlobalActionHandler handler = ((GlobalActionHandler) iter.next());
			actionBar.setGlobalActionHandler(handler.actionID, handler.action);
		}
	}

	protected void fillToolBarActions(IActionBars actionBar) {
		// Each call adds every action in toolBarActions, with no check for ones already present on
		// the tool bar.
		IToolBarManager toolBar = actionBar.getToolBarManager();
		Iterator actions = toolBarActions.iterator();
		while (actions.hasNext()) {
			toolBar.add((IAction) actions.next());
		}
	}

	public void updateActionBars() {
		// getContext never returns null here, because getBAContext creates an empty context on
		// first use. A null or non-structured selection skips all updates.
		ISelection selection = getContext().getSelection();
		if (selection == null || !(selection instanceof IStructuredSelection)) {
			return;
		}
		// An action held in more than one list is updated once for each list it is in.
		Iterator iter = menuActions.iterator();
		while (iter.hasNext()) {
			updateAction((IAction) iter.next());
		}
		iter = toolBarActions.iterator();
		while (iter.hasNext()) {
			updateAction((IAction) iter.next());
		}
		iter = globalActions.iterator();
		while (iter.hasNext()) {
			updateAction(((GlobalActionHandler) iter.next()).action);
		}
	}

	/**
	 * Only the three recognised action types are given the context; any other action is left as it
	 * is.
	 */
	protected void updateAction(IAction action) {
		BAActionContext context = this.getBAContext();

		if (action instanceof IApplicableAction) {
			((IApplicableAction) action).contextChanged(context);
		} else if (action instanceof SelectionProviderAction) {
			((SelectionProviderAction) action)
					.selectionChanged((ISelection) context.getSelection());
		} else if (action instanceof SelectionListenerAction) {
			((SelectionListenerAction) action)
					.selectionChanged((IStructuredSelection) context.getSelection());
		}
	}

	/**
	 * Adds the start marker named by groupName. With the matching "-end" marker, it brackets the
	 * group so that other contributions can be placed relative to it.
	 */
	protected void addBeginningGroupMarker(IMenuManager manager) {
		if (separatorRequired) {
			manager.add(new Separator(groupName));
		} else {
			manager.add(new GroupMarker(groupName));
		}
	}

	protected void addEndingGroupMarker(IMenuManager manager) {
		if (separatorRequired) {
			manager.add(new Separator(groupName + "-end"));//$NON-NLS-1$
		} else {
			manager.add(new GroupMarker(groupName + "-end")); //$NON-NLS-1$
		}
	}

	/**
	 * Hook for subclasses that route actions into a submenu; the base returns the given menu
	 * unchanged.
	 */
	protected IMenuManager getMenuFor(IMenuManager topMenu) {
		return topMenu;
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	/**
	 * Adds both markers even when no action is added or the selection is not structured; only a
	 * null topMenu skips them. Each action is first synced with the context. When the flag is set,
	 * an action that is not applicable or not enabled is left out.
	 */
	protected void addActionsTo(IMenuManager topMenu, ArrayList actions,
			boolean disableActionIfContextIsNotApplicable) {
		if (topMenu == null) {
			return;
		}
		addBeginningGroupMarker(topMenu);
		BAActionContext context = this.getBAContext();
		ISelection selection = context.getSelection();
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection sSelection = (IStructuredSelection) selection;
			Iterator iter = actions.iterator();
			while (iter.hasNext()) {
				IAction action = (IAction) iter.next();
				// Only IApplicableAction and PropertyDialogAction can set this to false; other
				// types are filtered by isEnabled alone.
				boolean applicable = true;
				if (action instanceof IApplicableAction) {
					IApplicableAction applicableAction = (IApplicableAction) action;
					applicableAction.contextChanged(context);
					applicable = applicableAction.isApplicableForContext();
				} else if (action instanceof PropertyDialogAction) {
					PropertyDialogAction propertyAction = (PropertyDialogAction) action;
					propertyAction.selectionChanged(sSelection);
					applicable = propertyAction.isApplicableForSelection();
				} else if (action instanceof SelectionProviderAction) {
					((SelectionProviderAction) action)
							.selectionChanged(sSelection);
				} else if (action instanceof SelectionListenerAction) {
					((SelectionListenerAction) action)
							.selectionChanged(sSelection);
					// disable OpenFileAction explicitly for an empty selection
					if (action instanceof OpenFileAction && selection.isEmpty()) {
						action.setEnabled(false);
					}
				}
				if (disableActionIfContextIsNotApplicable &&
						(!applicable || !action.isEnabled())) {
					continue;
				}
				IMenuManager menu = getMenuFor(topMenu);
				// Skips an action whose ID the target menu already finds, so filling the same menu
				// again does not stack copies.
				if (menu.find(action.getId()) == null) {
					menu.add(action);
				}
			}
		}
		addEndingGroupMarker(topMenu);
	}

	/**
	 * Overrides the inherited getter so callers never get null.
	 */
	public ActionContext getContext() {
		return this.getBAContext();
	}

	/**
	 * Creates an empty-selection context the first time one is needed. Assumes any context set on
	 * this group is a BAActionContext.
	 */
	public BAActionContext getBAContext() {
		if (super.getContext() == null) {
			setContext(new BAActionContext(new StructuredSelection()));
		}
		return (BAActionContext) super.getContext();
	}

	public AdminMainActionGroup getMainActionGroup() {
		return mainActionGroup;
	}

	/**
	 * Set by AdminMainActionGroup.addSubGroup. AdminMenuActionSubGroup reads the main menu through
	 * this, so it must be set first.
	 */
	public void setMainActionGroup(AdminMainActionGroup mainActionGroup) {
		this.mainActionGroup = mainActionGroup;
	}

	public String getGroupName() {
		return groupName;
	}

	protected IAction getDefaultAction() {
		return defaultAction;
	}

	/**
	 * <p>
	 * Updates state of each StackAction in this group.
	 * </p>
	 */
	protected void updateStackActions() {
		// Only global handlers are scanned, so a StackAction registered without a global action ID
		// is not updated here.
		Iterator i = globalActions.iterator();
		while (i.hasNext()) {
			GlobalActionHandler handler = (GlobalActionHandler) i.next();
			IAction action = handler.action;
			if (action instanceof StackAction) {
				updateAction((StackAction) action);
			}
		}
	}
}
