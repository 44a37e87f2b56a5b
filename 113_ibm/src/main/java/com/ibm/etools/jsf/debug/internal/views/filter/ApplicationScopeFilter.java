/*
 * Hides the application-scope branch of the debug tree: select rejects a ScopeTreeObject whose
 * scope is APPLICATION and keeps every other element, so request and session scope nodes stay
 * visible.
 */
package com.ibm.etools.jsf.debug.internal.views.filter;

import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.tree.ScopeTreeObject;

import org.eclipse.jface.viewers.Viewer;

public class ApplicationScopeFilter extends AbstractViewFilter
{
    public ApplicationScopeFilter()
    {
        super("ApplicationScope", Messages.DebugViewFilter_0); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.etools.jsf.debug.internal.views.filter.AbstractViewFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        // If the element is an ScopeTreeObject with Application scope, then remove it.
        if(element instanceof ScopeTreeObject)
        {
            ScopeTreeObject scopeObject = (ScopeTreeObject) element;
            if(scopeObject.getScope() == ScopeTreeObject.Scope.APPLICATION)
            {
                return false;
            }
        }
        // Non-scope elements reach this line and stay visible, as do REQUEST and SESSION scope
        // nodes; a null element does too, since instanceof is false for null.
        return true;
    }
}
