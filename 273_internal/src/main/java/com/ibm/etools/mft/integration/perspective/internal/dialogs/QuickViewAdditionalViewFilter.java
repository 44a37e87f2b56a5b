package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualCategory;

import org.eclipse.core.internal.resources.WorkspaceRoot;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter that hides virtual categories of types 1 and 5 under the WorkspaceRoot,
 * and NewShortcut elements everywhere else
 */
public class QuickViewAdditionalViewFilter extends ViewerFilter {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Only direct children of the workspace root are checked for categories; NewShortcut
		// elements are never hidden there.
		if( parentElement instanceof WorkspaceRoot ) {
			if( element instanceof VirtualCategory ) {
				VirtualCategory vc = (VirtualCategory)element;
				int type = vc.getType();
				// Category types 1 and 5 are hidden at the top level; other types and nested
				// categories stay visible.
				if( type == 5 || type == 1 ) {
					return false;
				}
			}
		} else if (element instanceof NewShortcut) {
			return false;
		}
		return true;
	}
}
