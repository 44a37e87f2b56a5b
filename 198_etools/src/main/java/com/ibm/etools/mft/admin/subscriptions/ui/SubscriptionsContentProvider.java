/*
 * Supplies a JFace structured viewer with the subscriptions of a SubscriptionsModel input by
 * asking the model for all of them. Dispose and input changes need no work, since the provider
 * keeps no state.
 */
package com.ibm.etools.mft.admin.subscriptions.ui;

import com.ibm.etools.mft.admin.subscriptions.model.SubscriptionsModel;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SubscriptionsContentProvider implements IStructuredContentProvider {

	public static final String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$


	public Object[] getElements(Object inputElement) {
		// Any input that is not a SubscriptionsModel yields null, not an empty array.
		Object[] outElements = null;

		if (inputElement instanceof SubscriptionsModel) {
			outElements = ((SubscriptionsModel)inputElement).getAllSubscriptions();
		}
		return outElements;
	}

	public void dispose() {
		// nothing
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// nothing
	}
}
