/*
 * Callback for objects that must react when the subscription model changes; the method takes no
 * arguments, so listeners re-read the model themselves.
 */
package com.ibm.etools.mft.admin.subscriptions.model;

public interface SubscriptionListener {

	public static final String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$


	/**
	 * Fired when the subscription model changes
	 */
	public void subscriptionModelChanged();
	
}
