/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.events.ISystemRemoteChangeEvent;
import org.eclipse.rse.core.events.ISystemRemoteChangeListener;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

/** A tree of remote elements, shown and expanded through their view adapters. */
public class SystemTableTreeView extends TreeViewer implements ISystemResourceChangeListener, ISystemRemoteChangeListener
{
    protected final ISystemMessageLine _messageLine;

    public SystemTableTreeView(Tree tree, ISystemMessageLine msgLine)
    {
        super(tree);
        _messageLine = msgLine;
        setContentProvider(new ITreeContentProvider()
        {
            public Object[] getElements(Object input)
            {
                return getChildren(input);
            }

            public Object[] getChildren(Object parent)
            {
                ISystemViewElementAdapter adapter = getViewAdapter(parent);
                if (adapter == null || !(parent instanceof IAdaptable))
                    return new Object[0];
                Object[] children = adapter.getChildren((IAdaptable) parent, new NullProgressMonitor());
                return children == null ? new Object[0] : children;
            }

            public Object getParent(Object element)
            {
                ISystemViewElementAdapter adapter = getViewAdapter(element);
                return adapter == null ? null : adapter.getParent(element);
            }

            public boolean hasChildren(Object element)
            {
                ISystemViewElementAdapter adapter = getViewAdapter(element);
                return adapter != null && element instanceof IAdaptable && adapter.hasChildren((IAdaptable) element);
            }

            public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
            {
            }

            public void dispose()
            {
            }
        });
        setLabelProvider(new LabelProvider()
        {
            public String getText(Object element)
            {
                ISystemViewElementAdapter adapter = getViewAdapter(element);
                return adapter == null ? String.valueOf(element) : adapter.getText(element);
            }
        });
    }

    /** The element's view adapter, or null. */
    public ISystemViewElementAdapter getViewAdapter(Object element)
    {
        if (element instanceof IAdaptable)
            return (ISystemViewElementAdapter) ((IAdaptable) element).getAdapter(ISystemViewElementAdapter.class);
        return null;
    }

    public Shell getShell()
    {
        return getControl().getShell();
    }

    public void systemResourceChanged(ISystemResourceChangeEvent event)
    {
        if (!getControl().isDisposed())
            refresh();
    }

    public void systemRemoteResourceChanged(ISystemRemoteChangeEvent event)
    {
        if (!getControl().isDisposed())
            refresh();
    }

    /** Releases the view; the stand-in registers with no system registry, so nothing is left to remove. */
    public void dispose()
    {
    }

    /** Works out the column widths (a tree of one column here). */
    public void computeLayout(boolean force)
    {
    }
}
