/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import java.util.Iterator;

import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.core.model.ISystemViewInputProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

/** The tree of a select dialog: the roots its input provider gives, their children as the tree's provider finds them. */
public class SystemViewForm extends Composite
{
    private final SystemView tree;
    private final ISystemMessageLine msgLine;

    public SystemViewForm(Shell shell, Composite parent, int style, ISystemViewInputProvider inputProvider, boolean singleSelectionMode,
            ISystemMessageLine msgLine, int horizontalSpan, int verticalSpan)
    {
        super(parent, style);
        this.msgLine = msgLine;
        setLayout(new GridLayout());
        GridData data = new GridData(GridData.FILL_BOTH);
        data.horizontalSpan = horizontalSpan;
        data.verticalSpan = verticalSpan;
        data.heightHint = 200;
        setLayoutData(data);
        tree = new SystemView(this, (singleSelectionMode ? SWT.SINGLE : SWT.MULTI) | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        tree.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
        final SystemViewLabelAndContentProvider children = new SystemViewLabelAndContentProvider();
        tree.setLabelProvider(children);
        tree.setContentProvider(new ITreeContentProvider()
        {
            public Object[] getElements(Object input)
            {
                return input instanceof ISystemViewInputProvider ? ((ISystemViewInputProvider) input).getSystemViewRoots() : children.getChildren(input);
            }

            public Object[] getChildren(Object parent)
            {
                return children.getChildren(parent);
            }

            public Object getParent(Object element)
            {
                return children.getParent(element);
            }

            public boolean hasChildren(Object element)
            {
                return children.hasChildren(element);
            }
        });
        reset(inputProvider);
    }

    /** As above; the tree then shows only the elements that pass all the viewer filters. */
    public SystemViewForm(Shell shell, Composite parent, int style, ISystemViewInputProvider inputProvider, boolean singleSelectionMode,
            ISystemMessageLine msgLine, int horizontalSpan, int verticalSpan, ViewerFilter[] initViewerFilters)
    {
        this(shell, parent, style, inputProvider, singleSelectionMode, msgLine, horizontalSpan, verticalSpan);
        if (initViewerFilters != null)
            tree.setFilters(initViewerFilters);
    }

    /** Shows the roots of the input provider anew. */
    public void reset(ISystemViewInputProvider inputProvider)
    {
        tree.setInput(inputProvider);
    }

    public SystemView getSystemTree()
    {
        return tree;
    }

    public Tree getTreeControl()
    {
        return tree.getTree();
    }

    public ISystemMessageLine getMessageLine()
    {
        return msgLine;
    }

    public ISelection getSelection()
    {
        return tree.getSelection();
    }

    public void select(Object element, boolean expand)
    {
        tree.select(element, true);
        if (expand && element != null)
            tree.setExpandedState(element, true);
    }

    /** Whether all selected elements have the same parent item in the tree. */
    public boolean sameParent()
    {
        Object parent = null;
        boolean first = true;
        for (Iterator<?> i = ((IStructuredSelection) tree.getSelection()).iterator(); i.hasNext();)
        {
            Object p = ((ITreeContentProvider) tree.getContentProvider()).getParent(i.next());
            if (!first && p != parent)
                return false;
            parent = p;
            first = false;
        }
        return true;
    }

    public void addSelectionChangedListener(ISelectionChangedListener l)
    {
        tree.addSelectionChangedListener(l);
    }

    public void removeSelectionChangedListener(ISelectionChangedListener l)
    {
        tree.removeSelectionChangedListener(l);
    }

    public void addDoubleClickListener(IDoubleClickListener l)
    {
        tree.addDoubleClickListener(l);
    }

    /** The parent (in the tree) of the first selected element; null for none. */
    public Object getSelectedParent()
    {
        Object first = ((IStructuredSelection) tree.getSelection()).getFirstElement();
        return first == null ? null : ((ITreeContentProvider) tree.getContentProvider()).getParent(first);
    }
}
