/*
 * Clears the action group's working set, passing false where the select action passes true;
 * enablement is fixed once, at construction, from whether a set was then chosen.
 */
package com.ibm.etools.mft.navigator.workingsets;

import org.eclipse.jface.action.Action;

/**
 * Removes the working set filter from the navigator.
 */
public class ClearWorkingSetAction extends Action {

	private final WorkingSetActionGroup fActionGroup;

	public ClearWorkingSetAction(WorkingSetActionGroup actionGroup) {
		super("Deselect Working Set"); //$NON-NLS-1$
		fActionGroup = actionGroup;
		setEnabled(actionGroup.getWorkingSet() != null);
	}

	public void run() {
		fActionGroup.setWorkingSet(null, false);
	}
}
