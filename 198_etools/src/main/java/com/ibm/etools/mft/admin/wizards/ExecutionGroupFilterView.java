/*
 * Filters a JFace viewer to navigator objects whose type code is 6 or less, a wider cut than the
 * broker filter's limit of 1.
 */
package com.ibm.etools.mft.admin.wizards;

import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ExecutionGroupFilterView extends ViewerFilter {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public ExecutionGroupFilterView() {
		super();
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {

		try {
		
			int i = ((IMBDANavigObject)element).getType();
			if (i <= 6) {
				
				return true;
				
			} else {
				
				return false;
					
			}
		} catch (ClassCastException c) {
			
			// An element that is not an IMBDANavigObject fails the cast, so it is hidden and the
			// exception does not reach the viewer.
			return false;
		}
		
	}

}
