/*
 * Hides the request-scope branch of the debug tree: select rejects a ScopeTreeObject whose scope
 * is REQUEST and keeps every other element, so session and application scope nodes stay visible.
 */
package com.ibm.etools.jsf.debug.internal.views.filter;

import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.tree.ScopeTreeObject;

import org.eclipse.jface.viewers.Viewer;

public class RequestScopeFilter extends AbstractViewFilter
{
    public RequestScopeFilter()
    {
        super("RequestScope", Messages.DebugViewFilter_2); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.etools.jsf.debug.internal.views.filter.AbstractViewFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        // If the element is an ScopeTreeObject with Request scope, then remove it.
        if(element instanceof ScopeTreeObject)
        {
            ScopeTreeObject scopeObject = (ScopeTreeObject) element;
            if(scopeObject.getScope() == ScopeTreeObject.Scope.REQUEST)
            {
                return false;
            }
        }
        // Non-scope elements reach this line and stay visible, as do SESSION and APPLICATION scope
        // nodes; a null element does too, since instanceof is false for null.
        return true;
    }
}
