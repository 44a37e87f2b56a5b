/*
 * Shows the iSeries project model as a tree whose input is the model's project root. Container
 * nodes expand through their getChildren, and each label is the base resource's name. Each time
 * the context menu opens it is emptied and rebuilt by calling every listener in the perspective
 * plug-in's menu registry, in registration order. The menu is also registered with the site. The
 * tree is the site's selection provider, and refresh rebuilds the tree by setting the root as
 * input again.
 */
package com.ibm.etools.iseries.perspective.internal.ui.navigator;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.part.ViewPart;

import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesContainer;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.util.ISeriesModelUtil;

/**
 * The iSeries navigator: the workspace's iSeries projects as the IBM i objects they stand for
 * (project, library, source files and save files, members). Its context menu is filled by the
 * listeners of the perspective's menu registry.
 */
public class ISeriesNavigator extends ViewPart
{
    public static final String ID = "com.ibm.etools.iseries.perspective.ISeriesNavigator"; //$NON-NLS-1$

    private TreeViewer viewer;

    public void createPartControl(Composite parent)
    {
        viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        viewer.setContentProvider(new ITreeContentProvider()
        {
            public Object[] getElements(Object input)
            {
                // The root itself is not shown; its children form the top level.
                return getChildren(input);
            }

            public Object[] getChildren(Object parent)
            {
                // Non-container nodes, and any other object, have no children.
                return parent instanceof AbstractISeriesContainer ? ((AbstractISeriesContainer) parent).getChildren() : new Object[0];
            }

            public Object getParent(Object element)
            {
                // Assumes every element is a model node; any other type would fail this cast.
                return ((AbstractISeriesResource) element).getParent();
            }

            public boolean hasChildren(Object element)
            {
                // Every container shows as expandable, even one that turns out empty, so
                // getChildren is not called just to decide this.
                return element instanceof AbstractISeriesContainer;
            }

            public void dispose()
            {
            }

            public void inputChanged(Viewer v, Object oldInput, Object newInput)
            {
            }
        });
        viewer.setLabelProvider(new LabelProvider()
        {
            public String getText(Object element)
            {
                return ((AbstractISeriesResource) element).getBaseIResource().getName();
            }
        });
        viewer.setInput(ISeriesModelUtil.getISeriesProjectRoot());
        MenuManager menu = new MenuManager();
        // The menu is emptied before each show so that listeners add their items again for the
        // current selection.
        menu.setRemoveAllWhenShown(true);
        menu.addMenuListener(new IMenuListener()
        {
            public void menuAboutToShow(IMenuManager manager)
            {
                // The listeners are read at each show, so ones registered after the view opened
                // take part. Because the array is a snapshot, a listener removing itself during
                // the call does not disturb the loop.
                IMenuListener[] listeners = ISeriesPerspectivePlugin.getDefault().getMenuRegistry().getMenuListeners();
                for (int i = 0; i < listeners.length; i++)
                    listeners[i].menuAboutToShow(manager);
            }
        });
        viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
        // Registration lets menu contributions declared through the workbench add to this menu for
        // the viewer's selection.
        getSite().registerContextMenu(menu, viewer);
        // Publishes the tree's selection to the workbench.
        getSite().setSelectionProvider(viewer);
    }

    public IStructuredSelection getISeriesSelection()
    {
        // Assumes createPartControl has already run. A tree viewer's selection is always
        // structured, so the cast holds.
        return (IStructuredSelection) viewer.getSelection();
    }

    public Shell getShell()
    {
        return getSite().getShell();
    }

    public void refresh()
    {
        viewer.setInput(ISeriesModelUtil.getISeriesProjectRoot());
    }

    public void setFocus()
    {
        viewer.getControl().setFocus();
    }
}
