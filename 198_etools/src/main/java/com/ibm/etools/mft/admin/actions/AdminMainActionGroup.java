package com.ibm.etools.mft.admin.actions;

import com.ibm.etools.mft.admin.navigators.actions.MBDAElementPropertyAction;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Abstract action group class. Sub-classes contain the application-specific structure and behavior.
 */
public abstract class AdminMainActionGroup extends ActionGroup implements
		IAdaptable, IActionsConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected ArrayList subGroups = new ArrayList();

	protected AdminActionSubGroup defaultActionSubGroup;

	protected AdminActionSubGroup saveAsActionSubGroup;

	/**
	 * Main menu manager for menu contributions
	 */
	private IMenuManager m_mainMenuManager;

	/**
	 * Only this subgroup's default action runs on runDefaultAction; null turns that off.
	 */
	public void setDefaultActionSubgroup(AdminActionSubGroup group) {
		defaultActionSubGroup = group;
	}

	public void setSaveAsActionSubGroup(AdminActionSubGroup group) {
		saveAsActionSubGroup = group;
	}

	/**
	 * Sets the back-reference so subgroups such as AdminMenuActionSubGroup can reach the main menu
	 * manager. Groups are filled and updated in the order they are added.
	 */
	public void addSubGroup(AdminActionSubGroup group) {
		group.setMainActionGroup(this);
		subGroups.add(group);
	}

	/**
	 * getBAContext uses the selection only when no context exists; otherwise the existing context
	 * is passed on unchanged.
	 */
	public void runDefaultAction(IStructuredSelection selection) {
		if (defaultActionSubGroup != null) {
			defaultActionSubGroup.runDefaultAction(getBAContext(selection));
		}
	}

	public void handleKeyPressed(KeyEvent event) {
		Iterator iter = subGroups.iterator();
		while (iter.hasNext()) {
			((AdminActionSubGroup) iter.next()).handleKeyPressed(event);
		}
	}

	/**
	 * Passes the same context to every subgroup, so all groups work on one selection.
	 */
	public void setContext(BAActionContext context) {
		super.setContext(context);
		Iterator iterator = subGroups.iterator();
		while (iterator.hasNext()) {
			((AdminActionSubGroup) iterator.next()).setContext(context);
		}
	}

	public void dispose() {
		Iterator itr = subGroups.iterator();
		while (itr.hasNext()) {
			((AdminActionSubGroup) itr.next()).dispose();
		}
		super.dispose();
	}

	/**
	 * Method declared on ActionGroup.
	 */
	public void fillActionBars(IActionBars actionBars) {

		// The main menu is created before subgroups fill the action bars, so getMainMenuManager is
		// set when they need it.
		initMainMenu(actionBars);

		Iterator itr = subGroups.iterator();
		while (itr.hasNext()) {
			AdminActionSubGroup sg = ((AdminActionSubGroup) itr.next());
			sg.fillActionBars(actionBars);
		}
	}

	/**
	 * Creates the main menu once, if a main menu id is given, and inserts it
	 * after the additions group of the menu bar.
	 * 
	 * @param a_actionBars where to contribute the menu
	 */
	protected void initMainMenu(IActionBars a_actionBars) {
		// Created once, and only when a subclass gives a menu id; the label comes from the id used
		// as a resource key.
		if (m_mainMenuManager == null && getMainMenuId() != null) {
			m_mainMenuManager = new MenuManager(AdminConsolePluginUtil
					.getResource(getMainMenuId()), getMainMenuId());
			a_actionBars.getMenuManager().insertAfter(
					IWorkbenchActionConstants.MB_ADDITIONS, m_mainMenuManager);
		}
	}

	/**
	 * Returns the ID of main menu that should be initialised and filled with actions
	 * 
	 * @return menu id or <code>null</code> if no main menu is needed
	 */
	protected String getMainMenuId() {
		return null;
	}

	public void fillContextMenu(IMenuManager topMenu) {
		Iterator itr = subGroups.iterator();
		while (itr.hasNext()) {
			AdminActionSubGroup sg = ((AdminActionSubGroup) itr.next());
			sg.fillContextMenu(topMenu);
		}
	}

	/**
	 * Method declared on ActionGroup.
	 */
	public void updateActionBars() {
		Iterator itr = subGroups.iterator();
		while (itr.hasNext()) {
			AdminActionSubGroup sg = ((AdminActionSubGroup) itr.next());
			sg.updateActionBars();
		}
	}

	public void doSaveAs() {
		if (saveAsActionSubGroup != null) {
			saveAsActionSubGroup.doSaveAs();
		}
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public ActionContext getContext() {
		return this.getBAContext();
	}

	public BAActionContext getBAContext() {
		if (super.getContext() == null) {
			setContext(new BAActionContext(new StructuredSelection()));
		}
		return (BAActionContext) super.getContext();
	}

	/**
	 * The input is set only when a new context is created; an existing context keeps its input.
	 */
	public BAActionContext getBAContext(Object _input) {
		if (super.getContext() == null) {
			BAActionContext baContext = new BAActionContext(
					new StructuredSelection());
			baContext.setInput(_input);
			setContext(baContext);
		}
		return (BAActionContext) super.getContext();
	}

	/**
	 * The given selection is used only when no context exists yet; later selections do not replace
	 * it here.
	 */
	public BAActionContext getBAContext(ISelection selection) {
		if (super.getContext() == null) {
			setContext(new BAActionContext(selection));
		}
		return (BAActionContext) super.getContext();
	}

	/**
	 * Returns the main menu manager to which menu actions must be added
	 * 
	 * @return main menu manager
	 */
	public IMenuManager getMainMenuManager() {
		return m_mainMenuManager;
	}

	/**
	 * Creates action group to allows open property dialog for context menu
	 */
	protected AdminMenuActionSubGroup getPropertySubGroup(BAActionContext context) {
		// Registered as a popup action bound to the workbench Properties global id, so the
		// Properties command runs it too.
		AdminMenuActionSubGroup group = new AdminMenuActionSubGroup(
				"com.ibm.etools.mft.admin.actiongroups.properties", true); //$NON-NLS-1$
		MBDAElementPropertyAction propertyAction = new MBDAElementPropertyAction(
				context);
		propertyAction.setImageDescriptor(AdminConsolePluginUtil
				.getIconImageDescriptor("full/etool16/properties_edit")); //$NON-NLS-1$
		group.registerPopupAction(propertyAction, false,
				ActionFactory.PROPERTIES.getId());
		return group;
	}

	/**
	 * Creates action group for Expand/collapse all nodes
	 */
	protected AdminPullDownActionSubGroup getExpandCollapseSubGroup() {
		// Separator-required group whose expand and collapse actions go only into the pull-down
		// list.
		AdminPullDownActionSubGroup group = new AdminPullDownActionSubGroup(
				"com.ibm.etools.mft.admin.actiongroups.expand.collapse", true); //$NON-NLS-1$
		group.registerPullDownAction(new ExpandAllTreeAction());
		group.registerPullDownAction(new CollapseAllTreeAction());
		return group;
	}

	/**
	 * <p>
	 * Updates state of each StackAction in all subgroups.
	 * </p>
	 */
	public void updateStackActions() {
		Iterator i = subGroups.iterator();
		while (i.hasNext()) {
			((AdminActionSubGroup) i.next()).updateStackActions();
		}
	}
}
