/*
 * Keeps only changed content in the tree: an element stays if its own state is not NORMAL, or if
 * it is a TreeParent whose flag reports children in a changed state, so such a parent shows even
 * while its own state is NORMAL.
 */
package com.ibm.etools.jsf.debug.internal.views.filter;

import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeParent;

import org.eclipse.jface.viewers.Viewer;

public class ChangedObjectsFilter extends AbstractViewFilter
{
    public ChangedObjectsFilter()
    {
        super("ChangedObjects", Messages.ChangedObjectsFilter_0); //$NON-NLS-1$
    }
    
    /**
     * @see com.ibm.etools.jsf.debug.internal.views.filter.AbstractViewFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        // Every element given to this filter must be a TreeObject, because the cast is
        // unconditional.
        TreeObject treeObject = (TreeObject) element;
        
        if(treeObject instanceof TreeParent)
        {
            TreeParent treeParent = (TreeParent) treeObject;
            if(treeParent.isContainsChildrenInChangedState())
            {
                return true;
            }
        }

		// if not in the normal state then we should show it
		if (treeObject.getState() != TreeObject.TreeObjectState.NORMAL) {
			return true;
		}
        
        // A NORMAL node with no changed children is hidden.
        return false;
    }
}
