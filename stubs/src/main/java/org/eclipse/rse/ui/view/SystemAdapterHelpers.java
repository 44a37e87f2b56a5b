/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.Viewer;

/** Finds the view and remote adapters of an object (through its adapter factories). */
public class SystemAdapterHelpers
{
    private SystemAdapterHelpers()
    {
    }

    public static ISystemViewElementAdapter getViewAdapter(Object o)
    {
        return (ISystemViewElementAdapter) adapt(o, ISystemViewElementAdapter.class);
    }

    public static ISystemViewElementAdapter getViewAdapter(Object o, Viewer viewer)
    {
        ISystemViewElementAdapter adapter = getViewAdapter(o);
        if (adapter != null && viewer != null)
            adapter.setViewer(viewer);
        return adapter;
    }

    public static ISystemRemoteElementAdapter getRemoteAdapter(Object o)
    {
        return (ISystemRemoteElementAdapter) adapt(o, ISystemRemoteElementAdapter.class);
    }

    public static ISystemRemoteElementAdapter getRemoteAdapter(Object o, Viewer viewer)
    {
        ISystemRemoteElementAdapter adapter = getRemoteAdapter(o);
        if (adapter instanceof ISystemViewElementAdapter && viewer != null)
            ((ISystemViewElementAdapter) adapter).setViewer(viewer);
        return adapter;
    }

    private static Object adapt(Object o, Class<?> type)
    {
        if (o == null)
            return null;
        if (type.isInstance(o))
            return o;
        Object a = null;
        if (o instanceof IAdaptable)
            a = ((IAdaptable) o).getAdapter(type);
        if (a == null)
            a = Platform.getAdapterManager().getAdapter(o, type);
        return type.isInstance(a) ? a : null;
    }
}
