package com.ibm.etools.mft.builder.ui.internal.actions;

import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Base class for a compound "action" that can carry out more than one action
 * Its enablement state is based on all of its child action(s) being enabled
 */
public abstract class ResourceBaseCompoundAction extends ResourceBaseAction {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Child actions in the order they were added; that order is also the order in which run
	 * executes them.
	 */
	private Vector actions = new Vector();

	/**
	 * Constructor for ResourceBaseCompoundAction.
	 */
	protected ResourceBaseCompoundAction(Shell shell) {
		super(shell);
	}

	/**
	 * Add an action for this action to carry out (one or more can be defined)
	 */
	protected void addAction(SelectionListenerAction action,
		IStructuredSelection selection) {
		actions.add(action);
		action.selectionChanged(selection);
	}
	
	/**
	 * False when no children have been added; otherwise true only if every child is enabled.
	 */
	protected boolean canRun() {
		IAction[] actions = getActions();
		if (actions.length == 0) {
			return false;		
		}
		
		for (int i=0; i<actions.length; i++) {
			IAction runnableAction = actions[i];
			if (!runnableAction.isEnabled()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Clears all of the actions that have been added to this action
	 */
	protected void clearActions() {
		actions.clear();
	}

	private IAction[] getActions() {
		try {
			// If an element is not an IAction, the whole list is treated as empty, which disables
			// the action rather than throwing.
			return (IAction[]) actions.toArray(new IAction[0]);
		}
		catch (ArrayStoreException e) {
			return new IAction[0];
		}
	}

	/**
	 * Runs each of the child actions in the sequence they were added to this
	 * action
	 */
	public final void run() {
		IAction[] actions = getActions();
		if (actions.length > 0) {
			for (int i=0; i<actions.length; i++) {
				IAction action = actions[i];
				action.run();
			}			
		}
	}
}
