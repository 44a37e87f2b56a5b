/*
 * Builds the tree for moving an element, with the domains of a BAElementsModel as roots. When the
 * element being expanded is the very ivGroup instance, its children are the domain projects from
 * MbdaModelUtil rather than its adapter's children, and every other element falls back to the
 * inherited adapter lookups.
 */
package com.ibm.etools.mft.admin.ui.provider;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigGroup;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

public class MoveMbdaElementContentProvider extends NavigatorContentProvider implements IMBDANavigObjectConstants {
  
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	// Group whose children are the domain projects.
	MBDANavigGroup ivGroup;
	/**
	 * MoveMbdaElementContentProvider constructor comment.
	 */
	public MoveMbdaElementContentProvider() {
		super();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object element) {
		// Identity comparison, so only that exact group object takes the domain-project path, and
		// an equal but distinct object goes through the adapter.
		if (element != ivGroup)
			return super.getChildren(element);
		return MbdaModelUtil.getDomainProjects().toArray();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		try {
			return ((BAElementsModel) inputElement).getDomains().toArray();
		}
		catch (ClassCastException ex) {
			// Non-BAElementsModel input is traced as misuse and yields null rather than an empty
			// array.
			Trace.traceError("Misuse of MoveMbdaElementContentProvider: input element should be a BAElementsModel instance!!!");
			return null;
		}
	}
}
