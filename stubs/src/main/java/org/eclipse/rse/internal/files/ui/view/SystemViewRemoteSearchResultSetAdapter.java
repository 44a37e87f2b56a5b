/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.search.IHostSearchResultSet;

/** The view adapter of a set of searches: shown by its name, with all its results as children. */
public class SystemViewRemoteSearchResultSetAdapter extends SystemViewRemoteSearchResultAdapter
{
    public String getText(Object element)
    {
        return element instanceof IHostSearchResultSet ? ((IHostSearchResultSet) element).getName() : String.valueOf(element);
    }

    public String getName(Object element)
    {
        return getText(element);
    }

    public Object getParent(Object element)
    {
        return null;
    }

    public boolean hasChildren(IAdaptable element)
    {
        return element instanceof IHostSearchResultSet && getChildren(element, null).length > 0;
    }

    public Object[] getChildren(IAdaptable element, IProgressMonitor monitor)
    {
        if (!(element instanceof IHostSearchResultSet))
            return new Object[0];
        java.util.List<Object> all = new java.util.ArrayList<Object>(java.util.Arrays.asList(((IHostSearchResultSet) element).getAllResults()));
        if (element instanceof org.eclipse.rse.services.search.HostSearchResultSet)
            for (Object c : ((org.eclipse.rse.services.search.HostSearchResultSet) element).getSearchConfigurationList())
                all.addAll(java.util.Arrays.asList(((org.eclipse.rse.services.search.IHostSearchResultConfiguration) c).getResults()));
        return all.toArray();
    }

    /** Removes a result from the set. */
    public boolean remove(Object element, Object child)
    {
        if (element instanceof IHostSearchResultSet)
        {
            ((IHostSearchResultSet) element).removeResult(child);
            return true;
        }
        return false;
    }
}
