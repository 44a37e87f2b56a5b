/*
 * Rename action for navigator elements of types 23, 26, 6 and 7. isValid requires the inherited
 * checks and isObjectTypeValid to both pass. run renames only when the action context holds an
 * element and MbdaModelUtil.canInitiateCMPChangeOn accepts it.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

public class RenameBAElementAction extends MBDAElementAction {

	public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	public RenameBAElementAction() {
		super("RenameMbdaElementAction"); //$NON-NLS-1$
	}

	protected boolean isValid() {
		boolean valid = false;
		if (super.isValid() && isObjectTypeValid()) {
			valid = true;
		}
		return valid;
	}

	/**
	 * Any type outside these four yields false. The method is protected, so the type list can be
	 * tested or overridden apart from isValid.
	 */
	protected boolean isObjectTypeValid() {
		boolean valid = false;
		if (getType() == 23
				|| getType() == 26
				|| getType() == 6 || getType() == 7) {
			valid = true;
		}
		return valid;
	}

	/**
	 * A null element, or a refusal from canInitiateCMPChangeOn, ends run without calling
	 * executeRename and without any message.
	 */
	public void run() {
		MBDAElement mbdaElement = getActionContext().getMBDAElement();
		if (mbdaElement != null) {
			if (MbdaModelUtil.canInitiateCMPChangeOn(mbdaElement)) {
				executeRename();
			}
		}
	}
}
