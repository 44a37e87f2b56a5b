package com.ibm.etools.struts.treeviewer;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/** 
 * This is a base class used to group actions in the Viewer
 */
public abstract class AbstractActionGroup extends ActionGroup {
	protected ILinkAction[] actions;
	private boolean inited;

	/* (non-Javadoc)
	 * @see org.eclipse.ui.actions.ActionGroup#fillContextMenu(IMenuManager)
	 */
	public void fillContextMenu(IMenuManager menu) {
		// configure this group of ILinkActions
		init();

		// set the module info into the actions
		initActionContext();

		// When the menu has no "additions" group the actions are appended at the end instead.
		IContributionItem item = menu.find("additions"); //$NON-NLS-1$
		boolean nullItem = item == null;

		// add all the actions that can be used for this IResource to the menu
		for (int i = 0; i < getNumActions(); i++) {
			// The loop bound is getNumActions, not actions.length, so it must never exceed the
			// array that initActions returned.
			if (actions[i].canActionBeAdded()) {
				if (nullItem)
					menu.add(actions[i]);
				else
					menu.insertBefore("additions", actions[i]); //$NON-NLS-1$
			}
		}
	}

	/**
	 * This method returns how many ILinkAction actions this group contains.
	 * @return count intended to be used for looping over the actions
	 */
	protected abstract int getNumActions();

	/**
	 * Returns the ILinkActions populated in this group. 
	 * Usually implemented inside subclasses using the simple concrete class
	 * instances.
	 * For example,
	 * 	protected ILinkAction[] initActions() {
	 *    return new ILinkAction[] {
	 *		new AddActionMappingAction(),
	 *		new AddFormBeanAction(),
	 *		new AddGlobalExceptionAction()
	 *	};
	 * }
	 * @return a set of ILinkActions[]
	 */
	protected abstract ILinkAction[] initActions();

	/**
	 * Constructs and configures the actions of this ActionGroup once.
	 */
	private void init() {
		// The actions are built only once and then reused for every context menu, so state set on
		// them carries over between menus.
		if (inited == false) {
			actions = initActions();

			// A null from initActions is treated as an empty group.
			if (actions == null)
				actions = new ILinkAction[0];

			inited = true;
		}
	}

	private void initActionContext() {
		// The viewer's context input is expected to be the module name as a String; any other type
		// throws a ClassCastException.
		String moduleName = (String) getContext().getInput();

		// set the module used by this ActionGroup
		setModuleForAction(moduleName);
	}

	/**
	 * Tell all actions what component they are working on.
	 */
	public void setComponent(IVirtualComponent component) {
		if (component == null)
			return;

		// init is called here as well, because the component can be set before the first menu is
		// filled.
		init();
		for (int i = 0; i < getNumActions(); i++) {
			if (actions[i] != null) {
				actions[i].setComponent(component);
			}
		}
	}

	/**
	 * tell all actions what module it is working on.
	 */
	private void setModuleForAction(String module) {
		// A null module leaves each action's previous module unchanged.
		if (module == null)
			return;

		for (int i = 0; i < getNumActions(); i++) {
			actions[i].setModule(module);
		}
	}
}
