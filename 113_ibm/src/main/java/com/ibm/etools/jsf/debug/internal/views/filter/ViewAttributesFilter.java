/*
 * Hides every ViewAttributesTreeObject, whatever its parent, and keeps every other element in the
 * debug tree.
 */
package com.ibm.etools.jsf.debug.internal.views.filter;

import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.tree.ViewAttributesTreeObject;

import org.eclipse.jface.viewers.Viewer;

public class ViewAttributesFilter extends AbstractViewFilter
{
    public ViewAttributesFilter()
    {
        super("ViewAttributes", Messages.DebugViewFilter_4); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.etools.jsf.debug.internal.views.filter.AbstractViewFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        // If the element is a ViewAttributesTreeObject, then remove it.
        if(element instanceof ViewAttributesTreeObject)
        {
            return false;
        }
        // The parent is not checked, so the test depends only on the element's own type.
        return true;
    }
}
