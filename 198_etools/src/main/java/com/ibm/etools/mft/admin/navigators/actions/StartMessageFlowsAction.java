/*
 * Property action that hands the key children.runstate and the value start to
 * ActivObjectPropertyAction. It is valid for types 6 and 7 only when the selection reports message
 * flows.
 */
package com.ibm.etools.mft.admin.navigators.actions;

public class StartMessageFlowsAction extends ActivObjectPropertyAction {

	public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	public StartMessageFlowsAction() {
		super("StartMsgFlowsAction", "children.runstate", "start"); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}

	protected boolean isValid() {
		boolean result = false;
		// Unlike the user-trace actions, the message-flow condition applies to both accepted
		// types. super.isValid is evaluated last and only when the earlier tests hold.
		if ((getType() == 6 || getType() == 7)
				&& getActionContext().allSelectionHasMessageFlows() && super.isValid()) {
			result = true;
		}
		return result;
	}
}
