/*
 * Hides the session-scope branch of the debug tree: select rejects a ScopeTreeObject whose scope
 * is SESSION and keeps every other element, so request and application scope nodes stay visible.
 */
package com.ibm.etools.jsf.debug.internal.views.filter;

import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.tree.ScopeTreeObject;

import org.eclipse.jface.viewers.Viewer;

public class SessionScopeFilter extends AbstractViewFilter
{
    public SessionScopeFilter()
    {
        super("SessionScope", Messages.DebugViewFilter_1); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.etools.jsf.debug.internal.views.filter.AbstractViewFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        // If the element is an ScopeTreeObject with Session scope, then remove it.
        if(element instanceof ScopeTreeObject)
        {
            ScopeTreeObject scopeObject = (ScopeTreeObject) element;
            if(scopeObject.getScope() == ScopeTreeObject.Scope.SESSION)
            {
                return false;
            }
        }
        // Non-scope elements reach this line and stay visible, as do REQUEST and APPLICATION scope
        // nodes; a null element does too, since instanceof is false for null.
        return true;
    }
}
