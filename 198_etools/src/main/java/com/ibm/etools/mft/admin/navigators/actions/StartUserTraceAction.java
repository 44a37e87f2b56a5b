/*
 * Property action that hands the key messageflow.usertrace and the value normal to
 * ActivObjectPropertyAction. Its validity rule matches the debug and stop trace actions, and only
 * the value passed up differs.
 */
package com.ibm.etools.mft.admin.navigators.actions;

public class StartUserTraceAction extends ActivObjectPropertyAction {

	public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	public StartUserTraceAction() {
		super("StartUserTraceAction", "messageflow.usertrace", "normal"); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}

	protected boolean isValid() {
		boolean result = false;
		// Type 8 is accepted without checking message flows. Type 7 needs
		// allSelectionHasMessageFlows to be true. Either way, super.isValid must also return true.
		if (((getType() == 7 && getActionContext().allSelectionHasMessageFlows()) || getType() == 8)
				&& super.isValid()) {
			result = true;
		}
		return result;
	}
}
