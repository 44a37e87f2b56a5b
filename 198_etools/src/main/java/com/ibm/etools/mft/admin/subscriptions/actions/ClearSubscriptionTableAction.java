/*
 * A menu action that empties the subscriptions model held by the action context. It counts as
 * valid only while that model reports at least one subscription in its getAllSubscriptions array.
 */
package com.ibm.etools.mft.admin.subscriptions.actions;

public class ClearSubscriptionTableAction extends SubscriptionAction {

	public static final String copyright = "Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	public ClearSubscriptionTableAction() {
		
		super("ClearSubscriptionTableAction");
		
	}

	public void run() {
		
		getActionContext().getSubscriptionsModel().clear();		
		
	}

	protected boolean isValid() {	
		
		if ( getActionContext().getSubscriptionsModel().getAllSubscriptions().length > 0 ) {
			return true;
		}
		
		return false;
	}

}
