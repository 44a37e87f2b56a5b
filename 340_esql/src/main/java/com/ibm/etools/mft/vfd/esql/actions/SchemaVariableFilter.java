/*
 * A JFace ViewerFilter whose select answers true for any element, so attaching it to a viewer
 * hides nothing from it.
 */
package com.ibm.etools.mft.vfd.esql.actions;

import com.ibm.etools.mft.vfd.esql.model.variable.ESQLModificationVariable;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

class SchemaVariableFilter extends ViewerFilter {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * @see ViewerFilter#select(Viewer, Object, Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof IAdaptable) { // leaf node
            if (element instanceof ESQLModificationVariable) {
                ESQLModificationVariable var = (ESQLModificationVariable) element;
            }
		}
		// Every element ends here, including null and non-adaptable ones, because the type checks
		// above never return false, so no element is ever filtered out.
		return true;
	}		
}
