/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view.search;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.ui.IViewPart;

/** Content of a search result page: the children the view adapters give; knows its view. */
public class SystemSearchViewContentProvider implements ITreeContentProvider
{
    private IViewPart viewPart;

    public void setViewPart(IViewPart viewPart) { this.viewPart = viewPart; }

    public IViewPart getViewPart() { return viewPart; }

    public Object[] getElements(Object input) { return getChildren(input); }

    public Object[] getChildren(Object parent)
    {
        ISystemViewElementAdapter adapter = parent instanceof IAdaptable ? SystemAdapterHelpers.getViewAdapter(parent) : null;
        Object[] children = adapter == null ? null : adapter.getChildren((IAdaptable) parent, null);
        return children == null ? new Object[0] : children;
    }

    public Object getParent(Object element)
    {
        ISystemViewElementAdapter adapter = SystemAdapterHelpers.getViewAdapter(element);
        return adapter == null ? null : adapter.getParent(element);
    }

    public boolean hasChildren(Object element)
    {
        ISystemViewElementAdapter adapter = SystemAdapterHelpers.getViewAdapter(element);
        return adapter != null && element instanceof IAdaptable && adapter.hasChildren((IAdaptable) element);
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }

    public void dispose() { }
}
