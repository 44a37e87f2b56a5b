/*
 * An action whose enablement follows another action's checked state. setEnablementCondition
 * records the master and the state it must have. update then enables this action only when a
 * master is set, its checked state matches, and calculateEnabled agrees.
 */
package com.ibm.etools.fcb.outline.actions;

import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

/**
 * Action that is only enabled while its master action has the expected
 * checked state
 */
public class FCBSlaveAction extends Action implements UpdateAction {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	protected IAction masterAction;

	protected boolean checkedState;

	public FCBSlaveAction() {
		super();
	}

	public void setEnablementCondition(IAction action,
			boolean masterActionState) {
		masterAction = action;
		checkedState = masterActionState;
	}

	/**
	 * @see org.eclipse.gef.ui.actions.UpdateAction#update()
	 */
	final public void update() {
		setEnabled(masterAction != null
				&& masterAction.isChecked() == checkedState
				&& calculateEnabled());
	}

	/**
	 * Subclasses override this to add their own condition, which update combines with the master
	 * check.
	 */
	protected boolean calculateEnabled() {
		return true;
	}
}
