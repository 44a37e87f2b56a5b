/*
 * Content provider for the domains navigator. It turns a BAElementsModel input into top-level rows
 * by copying getDomains() into an array, and leaves all other provider behaviour to
 * NavigatorContentProvider.
 */
package com.ibm.etools.mft.admin.navigators.ui;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.util.Trace;

public class MBDADomainsNavigContentProvider extends NavigatorContentProvider {

	public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	public MBDADomainsNavigContentProvider() {
		super();
	}

	/**
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		Object[] contents = null;
		// For an input of another type, the ClassCastException is logged. contents is not
		// reassigned in the catch block, so the method returns null in that case.
		try {
			contents = ((BAElementsModel) inputElement).getDomains().toArray();
		} catch (ClassCastException cce) {
			Trace.traceError("Misuse of MBDADomainsNavigContentProvider:" //$NON-NLS-1$
					+ " input element should be a BAElementsModel instance!!!"); //$NON-NLS-1$
		}
		return contents;
	}
}
