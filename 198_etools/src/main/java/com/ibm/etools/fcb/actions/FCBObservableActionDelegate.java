package com.ibm.etools.fcb.actions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.gef.ui.actions.UpdateAction;

/**
 * Default implementation for {@link IFCBObservableAction}.
 * This implementation can be used if some class does not
 * implement IFCBObservableAction but wants to have the
 * functionality of a full-blown implementation.
 * 
 */
public class FCBObservableActionDelegate

implements IFCBObservableAction {

	public static final String copyright = "Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; //$NON-NLS-1$

	/**
	 * The set keeps each dependent action once, so registering the same action twice still updates
	 * it only once.
	 */
	private Set dependentActions = new HashSet();

	public void registerDependentAction(UpdateAction action) {
		dependentActions.add(action);
	}

	public void unregisterDependentAction(UpdateAction action) {
		dependentActions.remove(action);
	}

	/**
	 * Calls update on each registered action in the set's iteration order, which carries no
	 * guarantee.
	 */
	public void updateDependentActions() {
		for (Iterator iter = dependentActions.iterator(); iter.hasNext();) {
			((UpdateAction)iter.next()).update();
		}
	}

}
