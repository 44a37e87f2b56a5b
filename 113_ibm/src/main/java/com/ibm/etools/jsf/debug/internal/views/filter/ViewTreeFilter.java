package com.ibm.etools.jsf.debug.internal.views.filter;

import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.tree.ComponentTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.ViewTreeObject;

import org.eclipse.jface.viewers.Viewer;

/**
 * Hides the component tree under a view while keeping the view node itself.
 */
public class ViewTreeFilter extends AbstractViewFilter
{
    public ViewTreeFilter()
    {
        super("ViewTree", Messages.DebugViewFilter_5); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.etools.jsf.debug.internal.views.filter.AbstractViewFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        // If the parent is an View Tree Object and the element is a Component Tree Object, then remove it.
        if(parentElement instanceof ViewTreeObject && element instanceof ComponentTreeObject)
        {
            // Only components that sit directly under the view are tested; nested components are
            // never reached once their root is hidden.
            return false;
        }
        return true;
    }
}
