/*
 * Lets an object expose and replace the SubscriptionsModel it works with through a getter and
 * setter pair; the interface keeps no state itself.
 */
package com.ibm.etools.mft.admin.subscriptions.model;

public interface ISubscriptionsModelAdapter {

	public static final String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	public SubscriptionsModel getSubscriptionModel();
	
	public void setSubscriptionModel(SubscriptionsModel aModel);
	
}
