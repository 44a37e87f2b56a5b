/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view.search;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.view.IRSEViewPart;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.ViewPart;

/** The remote search view: one page (a tree) per set of results, the last added shown. */
public class SystemSearchViewPart extends ViewPart
        implements ISystemResourceChangeListener, ISelectionChangedListener, ISystemMessageLine, IRSEViewPart
{
    private PageBook pageBook;
    private final List<StructuredViewer> viewers = new ArrayList<StructuredViewer>();
    private StructuredViewer currentViewer;
    private String message;
    private String errorMessage;

    public void createPartControl(Composite parent)
    {
        pageBook = new PageBook(parent, SWT.NONE);
        Action removeAll = new Action("Remove All Searches") //$NON-NLS-1$
        {
            public void run()
            {
                deleteAllPages();
            }
        };
        getViewSite().getActionBars().getToolBarManager().add(removeAll);
        getViewSite().getActionBars().updateActionBars();
    }

    public void setFocus()
    {
        if (currentViewer != null)
            currentViewer.getControl().setFocus();
        else if (pageBook != null)
            pageBook.setFocus();
    }

    /** Shows a set of results on a new page. */
    public void addSearchResult(IAdaptable resultSet)
    {
        Tree tree = new Tree(pageBook, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        SystemSearchTableView viewer = new SystemSearchTableView(tree,
                resultSet instanceof IHostSearchResultSet ? (IHostSearchResultSet) resultSet : null, this);
        viewer.setInput(resultSet);
        viewer.addSelectionChangedListener(this);
        viewers.add(viewer);
        currentViewer = viewer;
        pageBook.showPage(tree);
    }

    public StructuredViewer getCurrentViewer()
    {
        return currentViewer;
    }

    public Viewer getRSEViewer()
    {
        return currentViewer;
    }

    /** Shows the page of the results at that position. */
    public void showSearchResult(int index)
    {
        if (index >= 0 && index < viewers.size())
        {
            currentViewer = viewers.get(index);
            pageBook.showPage(currentViewer.getControl());
        }
    }

    public boolean deleteCurrentPage()
    {
        if (currentViewer == null)
            return false;
        viewers.remove(currentViewer);
        currentViewer.getControl().dispose();
        currentViewer = viewers.isEmpty() ? null : viewers.get(viewers.size() - 1);
        if (currentViewer != null)
            pageBook.showPage(currentViewer.getControl());
        return true;
    }

    public boolean deleteAllPages()
    {
        for (StructuredViewer v : viewers)
            v.getControl().dispose();
        viewers.clear();
        currentViewer = null;
        return true;
    }

    public ISelection getSelection()
    {
        return currentViewer == null ? StructuredSelection.EMPTY : currentViewer.getSelection();
    }

    public Shell getShell()
    {
        return getSite().getShell();
    }

    public ISystemViewElementAdapter getViewAdapter(Object element)
    {
        if (element instanceof IAdaptable)
            return (ISystemViewElementAdapter) ((IAdaptable) element).getAdapter(ISystemViewElementAdapter.class);
        return null;
    }

    public void selectionChanged(SelectionChangedEvent event)
    {
    }

    /**
     * This stub ignores every resource-change event, so finished searches and changed remote files
     * never refresh its pages, unlike RSE, whose view reacts to such events.
     */
    public void systemResourceChanged(ISystemResourceChangeEvent event)
    {
    }

    public void clearErrorMessage()
    {
        errorMessage = null;
    }

    public void clearMessage()
    {
        message = null;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public SystemMessage getSystemErrorMessage()
    {
        return null;
    }

    public String getMessage()
    {
        return message;
    }

    public void setErrorMessage(String message)
    {
        this.errorMessage = message;
    }

    public void setErrorMessage(SystemMessage message)
    {
        this.errorMessage = message == null ? null : message.toString();
    }

    public void setErrorMessage(Throwable exception)
    {
        this.errorMessage = exception == null ? null : exception.getMessage();
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setMessage(SystemMessage message)
    {
        this.message = message == null ? null : message.toString();
    }

    /** Sets the title of the view (e.g. the search string of the shown results). */
    public void setViewPartTitle(String title)
    {
        setContentDescription(title == null ? "" : title); //$NON-NLS-1$
    }
}
