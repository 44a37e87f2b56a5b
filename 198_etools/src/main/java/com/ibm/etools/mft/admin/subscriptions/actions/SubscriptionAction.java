/*
 * A base class for subscription actions: it passes its id straight to MBDAElementAction and
 * reports multi-selection support, so subclasses such as ClearSubscriptionTableAction inherit
 * both.
 */
package com.ibm.etools.mft.admin.subscriptions.actions;

import com.ibm.etools.mft.admin.navigators.actions.MBDAElementAction;
import com.ibm.etools.mft.admin.subscriptions.model.ISubscriptionsConstants;

import org.eclipse.core.runtime.IAdaptable;

public class SubscriptionAction extends MBDAElementAction implements IAdaptable, ISubscriptionsConstants {

	public static final String copyright = "Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Construct the action.
	 * @param id
	 */
	public SubscriptionAction(String id) {
		super(id);
	}

	/**
	 * Answers true for every subclass that does not override it.
	 */
	protected boolean isMultiSelection() {
		return true;
	}



}
