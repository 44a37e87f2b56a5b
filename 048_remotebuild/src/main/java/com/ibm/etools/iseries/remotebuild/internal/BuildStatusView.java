/*
 * Shows the remote build job tickets in a sortable table with a refresh-interval slider below it.
 * createPartControl builds the table, slider and context menu, then registers the view as an
 * Observer of the core jobs ticket manager; dispose unregisters it. Notices from that manager are
 * posted to the display thread: an INTERVAL notice resets the slider, and any other notice reloads
 * the table from the remote build manager held in model. doRefresh, doCancel and doRemove change
 * the tickets for a selection and then reload the table, while removal and error retrieval run as
 * workspace operations under a progress dialog.
 */
package com.ibm.etools.iseries.remotebuild.internal;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.ViewPart;

import com.ibm.etools.iseries.remotebuild.JobTicket;
import com.ibm.etools.iseries.remotebuild.JobTicketManager;
import com.ibm.etools.iseries.remotebuild.RBJobTicketSource;

/**
 * The build status view: the remote build job tickets (submit time, job, project, status),
 * sortable by column, refreshed every interval chosen on the slider; its menu refreshes, cancels,
 * removes the selected tickets and retrieves their errors.
 */
public class BuildStatusView extends ViewPart implements Observer
{
    public static final String ID = "com.ibm.etools.iseries.core.ui.view.job.JobStatusView"; //$NON-NLS-1$

    /** Refresh intervals of the slider's positions (milliseconds; the last: never). */
    static final int[] INTERVALS = { 5000, 10000, 30000, 60000, 300000, JobTicketManager.NEVER };

    /** A sorter of one column; choosing the column again reverses it. */
    abstract class MySorter extends ViewerSorter
    {
        /**
         * Sign applied to the column's order, either 1 or -1, and flipped by reverse.
         */
        int direction = 1;

        void reverse()
        {
            direction = -direction;
        }
    }

    /**
     * Source of the tickets the table shows and of the current refresh interval the slider
     * reflects.
     */
    final JobTicketManager model = JobTicketManager.getDefault();
    TableViewer tableViewer;
    Table table;
    Slider slider;
    /**
     * One sorter per column, kept for the view's lifetime so each keeps its direction between
     * uses.
     */
    final MySorter timeSorter = new TimeSorter(this);
    final MySorter jobSorter = new JobNameSorter(this);
    final MySorter projectSorter = new ProjectNameSorter(this);
    final MySorter statusSorter = new StatusSorter(this);
    private RefreshAction refreshAction;
    private CancelAction cancelAction;
    private RemoveAction removeAction;
    private RetrieveErrorsAction retrieveErrorsAction;

    public void createPartControl(Composite parent)
    {
        // Uses two grid columns: the table spans both, and the label and slider share the row
        // below it.
        parent.setLayout(new GridLayout(2, false));
        tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.MULTI | SWT.BORDER);
        table = tableViewer.getTable();
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
        table.setHeaderVisible(true);
        String[] titles = { "Submitted", "Job", "Project", "Status" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        ColumnSortListener sortListener = new ColumnSortListener(this);
        for (int i = 0; i < titles.length; i++)
        {
            TableColumn column = new TableColumn(table, SWT.LEFT);
            column.setText(titles[i]);
            // The job column (index 1) is widened to 200 pixels for qualified job names; the other
            // columns get 130.
            column.setWidth(i == 1 ? 200 : 130);
            column.addSelectionListener(sortListener);
        }
        tableViewer.setContentProvider(ArrayContentProvider.getInstance());
        tableViewer.setLabelProvider(new TicketLabels());
        // Tickets are first shown in submit time order.
        tableViewer.setSorter(timeSorter);
        new Label(parent, SWT.NONE).setText("Refresh interval:"); //$NON-NLS-1$
        slider = new Slider(parent, SWT.HORIZONTAL);
        // Each slider position indexes INTERVALS. Because the thumb is 1, the highest selection is
        // maximum minus thumb, so the six intervals get positions 0 to 5.
        slider.setValues(0, 0, INTERVALS.length, 1, 1, 1);
        slider.addSelectionListener(new IntervalSliderListener(this));

        refreshAction = new RefreshAction(this);
        cancelAction = new CancelAction(this);
        removeAction = new RemoveAction(this);
        retrieveErrorsAction = new RetrieveErrorsAction(this);
        MenuManager menu = new MenuManager();
        // Removing all items on show, together with the listener, rebuilds the menu from the same
        // four actions each time it opens; their enablement comes from updateMenu.
        menu.setRemoveAllWhenShown(true);
        menu.addMenuListener(new IMenuListener()
        {
            public void menuAboutToShow(IMenuManager manager)
            {
                manager.add(refreshAction);
                manager.add(new Separator());
                manager.add(retrieveErrorsAction);
                manager.add(cancelAction);
                manager.add(removeAction);
            }
        });
        table.setMenu(menu.createContextMenu(table));
        // Publishes the table's selection to the workbench.
        getSite().setSelectionProvider(tableViewer);
        tableViewer.addSelectionChangedListener(new SelectionUpdateListener(this));
        getViewSite().getActionBars().getToolBarManager().add(refreshAction);

        // Registers only after the table exists, since update posts work that touches it.
        com.ibm.etools.iseries.core.jobs.JobTicketManager.getDefault().addObserver(this);
        // Fills the table and slider once, because no notice has arrived yet.
        refreshTable();
        refreshSlider();
        updateMenu();
    }

    public void dispose()
    {
        com.ibm.etools.iseries.core.jobs.JobTicketManager.getDefault().deleteObserver(this);
        super.dispose();
    }

    /** The ticket manager changed (tickets or interval): shown again in the display thread. */
    public void update(Observable o, Object what)
    {
        // Ignores notices that come before createPartControl or after the table is disposed.
        if (table == null || table.isDisposed())
            return;
        // INTERVAL notices only move the slider; every other notice, including one with a null
        // argument, reloads the table.
        Runnable r = com.ibm.etools.iseries.core.jobs.JobTicketManager.INTERVAL.equals(what) ? (Runnable) new RefreshSliderRunnable(this)
            : new RefreshTableRunnable(this);
        // asyncExec runs the work later on the display thread, which SWT requires for widget
        // access.
        table.getDisplay().asyncExec(r);
    }

    int mapIndexToInterval(int index)
    {
        // Clamps out-of-range positions to the ends, so -1 gives 5000 and 9 gives the last entry,
        // NEVER.
        return INTERVALS[Math.max(0, Math.min(index, INTERVALS.length - 1))];
    }

    void refreshSlider()
    {
        if (slider.isDisposed())
            return;
        // Picks the first interval at least as long as the manager's. For example, 20000 selects
        // 30000 at position 2; if no interval is that large, the last position stays selected.
        int interval = model.getInterval(), index = INTERVALS.length - 1;
        for (int i = 0; i < INTERVALS.length; i++)
            if (INTERVALS[i] >= interval)
            {
                index = i;
                break;
            }
        slider.setSelection(index);
    }

    void refreshTable()
    {
        // Work posted with asyncExec can run after the view has closed, so disposal is checked
        // here.
        if (!table.isDisposed())
            tableViewer.setInput(model.getTickets());
    }

    /** Enables what applies to the selection: cancel while a job is queued or running, remove and retrieve when finished. */
    void updateMenu()
    {
        IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
        // done starts true only for a non-empty selection and is ANDed for each ticket, so an
        // empty selection disables remove and retrieve. active is ORed, so a single queued or
        // running ticket enables cancel.
        boolean active = false, done = !selection.isEmpty();
        for (Iterator i = selection.iterator(); i.hasNext();)
        {
            int status = ((JobTicket) i.next()).getStatus();
            active |= status == JobTicket.Queued || status == JobTicket.Running;
            done &= status == JobTicket.Finished || status == JobTicket.Unknown;
        }
        cancelAction.setEnabled(active);
        removeAction.setEnabled(done);
        retrieveErrorsAction.setEnabled(done);
    }

    void doRefresh(IStructuredSelection selection)
    {
        // Asks the manager to update ticket states before the table reads them again.
        model.refresh();
        refreshTable();
    }

    void doCancel(IStructuredSelection selection)
    {
        for (Iterator i = selection.iterator(); i.hasNext();)
            model.cancel((JobTicket) i.next());
        refreshTable();
    }

    void doRemove(IStructuredSelection selection)
    {
        // The table is reloaded once the operation returns, whether it finished, failed or was
        // cancelled, because run catches both exceptions.
        run(new RemoveTicketsOperation(this, selection));
        refreshTable();
    }

    void doRetrieveErrors(IStructuredSelection selection)
    {
        run(new RetrieveErrorsOperation(this, selection));
    }

    private void run(WorkspaceModifyOperation operation)
    {
        try
        {
            // Passing false for fork runs the operation in the UI thread; passing true for
            // cancelable lets the dialog's cancel button interrupt it.
            new ProgressMonitorDialog(getSite().getShell()).run(false, true, operation);
        }
        catch (InvocationTargetException e)
        {
            // Failures inside the operation are logged rather than shown, and a cancel ends
            // quietly.
            com.ibm.etools.iseries.remotebuild.RBPlugin.logError(e.getTargetException());
        }
        catch (InterruptedException e)
        {
            // cancelled
        }
    }

    /** Gets the job's events file and shows its problems (through the ticket's source). */
    void retrieveErrors(JobTicket ticket)
    {
        ((RBJobTicketSource) ticket.getJobTicketSource()).retrieveErrors(ticket);
    }

    /** Drops the job's local events file and its error list entries (the ticket source does both). */
    void removeEventsFile(JobTicket ticket)
    {
        ticket.getJobTicketSource().jobRemoved(ticket);
    }

    /** Done with the events file by {@link #removeEventsFile(JobTicket)}. */
    void removeErrorListViewer(JobTicket ticket)
    {
    }

    public void setFocus()
    {
        table.setFocus();
    }

    private static class TicketLabels extends LabelProvider implements ITableLabelProvider
    {
        /**
         * No column shows an icon.
         */
        public Image getColumnImage(Object element, int column)
        {
            return null;
        }

        public String getColumnText(Object element, int column)
        {
            JobTicket t = (JobTicket) element;
            switch (column)
            {
                // Formats the ticket's millisecond time stamp as a short date and medium time in
                // the default locale.
                case 0: return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date(t.getTimeStamp()));
                case 1: return t.getQualifiedJobName();
                // Tickets without a project show an empty cell.
                case 2: return t.getProject() == null ? "" : t.getProject().getName(); //$NON-NLS-1$
                default:
                    switch (t.getStatus())
                    {
                        case JobTicket.Queued: return "Queued"; //$NON-NLS-1$
                        case JobTicket.Running: return "Running"; //$NON-NLS-1$
                        case JobTicket.Finished: return "Finished"; //$NON-NLS-1$
                        // Any status other than the three named ones, Unknown included, reads
                        // "Unknown".
                        default: return "Unknown"; //$NON-NLS-1$
                    }
            }
        }
    }
}
