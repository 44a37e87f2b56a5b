/*
 * Rename action for navigator resources of types 23, 26, 22 and 25. run calls executeRename
 * directly, with none of the null or change-permission checks the element rename performs.
 */
package com.ibm.etools.mft.admin.navigators.actions;

public class RenameBAResourceAction extends MBDANavigResourceAction {

	public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	public RenameBAResourceAction() {
		super("RenameMbdaElementAction"); //$NON-NLS-1$
	}

	/**
	 * The inherited check runs first, and the type list is tested only when it passes.
	 */
	protected boolean isValid() {
		boolean valid = false;
		if (super.isValid()
				&& (getType() == 23
						|| getType() == 26
						|| getType() == 22 || getType() == 25)) {
			valid = true;
		}
		return valid;

	}

	public void run() {
		executeRename();
	}
}
