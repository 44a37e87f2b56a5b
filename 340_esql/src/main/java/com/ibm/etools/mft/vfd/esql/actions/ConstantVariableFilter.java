/*
 * Hides some ESQL modification variables from a JFace viewer: an element is dropped only when it
 * is an ESQLModificationVariable whose variable type code is 1, 0 or 5, and every other element is
 * kept.
 */
package com.ibm.etools.mft.vfd.esql.actions;

import com.ibm.etools.mft.vfd.esql.model.variable.ESQLModificationVariable;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

class ConstantVariableFilter extends ViewerFilter {

	public static final String copyright =
		"Licensed Material - Property of Example Software 5724-E11, 5724-E26 (c)Copyright Example Software Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {

		if (element instanceof IAdaptable && element instanceof ESQLModificationVariable) {
			ESQLModificationVariable var = (ESQLModificationVariable) element;

			//hide variables of types 1, 0 and 5
			if (var.getEsqlVariableType() == 1
				|| var.getEsqlVariableType() == 0
				|| var.getEsqlVariableType() == 5)
				return false;
		}
		// Elements that are not both IAdaptable and ESQLModificationVariable fall through here and
		// stay visible.
		return true;
	}
}
