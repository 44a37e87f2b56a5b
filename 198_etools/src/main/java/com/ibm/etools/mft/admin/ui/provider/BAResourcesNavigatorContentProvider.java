/*
 * Supplies the root rows of a JFace tree viewer whose input is a BAResourcesModel, namely its
 * navigator resource groups. Children, parents and expansion come from the inherited adapter
 * lookups.
 */
package com.ibm.etools.mft.admin.ui.provider;

import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.util.Trace;

public class BAResourcesNavigatorContentProvider extends NavigatorContentProvider {
  
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Constructor for BAResourcesNavigatorContentProvider
	 */
	public BAResourcesNavigatorContentProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// Any other input fails the cast, so the misuse is traced and an empty array leaves the
		// viewer with no roots.
		try {
			return ((BAResourcesModel) inputElement).getNavigResourcesGroups();
		}
		catch (ClassCastException ex) {
			Trace.traceError("Misuse of BAResourcesNavigatorContentProvider: input element should be a BAResourcesModel instance!!!");
			return new Object[0];
		}
	}

}
