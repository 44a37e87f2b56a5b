/*
 * Lists a BAElementsModel's domains as the root elements of a tree viewer by turning the model's
 * domain collection into an array. Deeper levels come from the inherited adapter lookups.
 */
package com.ibm.etools.mft.admin.ui.provider;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.util.Trace;

public class MBDADomainsNavigContentProvider extends NavigatorContentProvider {
  
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * MBDADomainsNavigContentProvider constructor.
	 */
	public MBDADomainsNavigContentProvider() {
		super();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// A non-BAElementsModel input fails the cast, so the error is traced and null is returned
		// in place of an array.
		try {
			return ((BAElementsModel) inputElement).getDomains().toArray();
		}
		catch (ClassCastException ex) {
			Trace.traceError("Misuse of MBDADomainsNavigContentProvider: input element should be a BAElementsModel instance!!!");
			return null;
		}
	}
}
