/*
 * Content provider for the resources navigator. It turns a BAResourcesModel input into the tree's
 * top-level rows by calling getNavigResourcesGroups, and inherits every other provider method from
 * NavigatorContentProvider.
 */
package com.ibm.etools.mft.admin.navigators.ui;

import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.util.Trace;

public class BAResourcesNavigatorContentProvider extends NavigatorContentProvider {

	public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	public BAResourcesNavigatorContentProvider() {
		super();
	}

	/**
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		Object[] contents = null;

		// Any input that is not a BAResourcesModel throws ClassCastException here. The error is
		// logged and an empty array is returned, so the viewer shows no rows instead of
		// propagating the exception.
		try {
			contents = ((BAResourcesModel) inputElement).getNavigResourcesGroups();
		} catch (ClassCastException cce) {
			Trace.traceError("Misuse of BAResourcesNavigatorContentProvider:" //$NON-NLS-1$
					+ " input element should be a BAResourcesModel instance!!!"); //$NON-NLS-1$

			contents = new Object[0];

		}

		return contents;
	}

}
