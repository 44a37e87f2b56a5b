/*
 * Lists the jobs of the connection that the filter string selects in a list dialog and keeps the
 * job the user picks. The caller sets the connection and filter string, calls run, then reads
 * getSelectedObject. Every run clears the previous pick first, so getSelectedObject is null after
 * a listing error or a cancelled dialog. A SystemMessageException from the listing is shown in an
 * error dialog titled with the action's text, and no list opens.
 */
package com.ibm.etools.iseries.core.ui.actions.select;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesJob;
import com.ibm.etools.systems.core.messages.SystemMessageException;

/**
 * Lets the user pick one of the jobs of a connection that a job filter string selects; the job
 * picked is the selected object (null when the dialog is cancelled or nothing could be listed).
 */
public class ISeriesSelectJobAction extends Action
{
    private final Shell shell;
    private ISeriesConnection connection;
    /**
     * This filter is used until setJobFilterString replaces it. Each run passes it unchanged to a
     * new ISeriesJobFilterString.
     */
    private String jobFilterString = "*/*/*"; //$NON-NLS-1$
    private ISeriesJob selectedObject;

    public ISeriesSelectJobAction(Shell shell, String id, ISeriesConnection connection, int style)
    {
        super("Select job..."); //$NON-NLS-1$
        setId(id);
        this.shell = shell;
        this.connection = connection;
    }

    public void setConnection(ISeriesConnection connection)
    {
        this.connection = connection;
    }

    public void setJobFilterString(String filterString)
    {
        jobFilterString = filterString;
    }

    public ISeriesJob getSelectedObject()
    {
        return selectedObject;
    }

    public void run()
    {
        // The pick is cleared before listing, so a pick from an earlier run never survives the
        // early return on error.
        selectedObject = null;
        ISeriesJob[] jobs;
        try
        {
            jobs = connection.listJobs(new ISeriesJobFilterString(jobFilterString));
        }
        catch (SystemMessageException e)
        {
            MessageDialog.openError(shell, getText(), e.getMessage());
            return;
        }
        ListDialog dialog = new ListDialog(shell);
        dialog.setTitle(getText());
        // The filter string is shown as the dialog message, so the user sees which selection the
        // list holds.
        dialog.setMessage(jobFilterString);
        dialog.setContentProvider(ArrayContentProvider.getInstance());
        // A plain LabelProvider labels each job with its toString text.
        dialog.setLabelProvider(new LabelProvider());
        dialog.setInput(jobs);
        // Only the first result is taken. OK with nothing selected leaves null.
        if (dialog.open() == Window.OK && dialog.getResult().length > 0)
            selectedObject = (ISeriesJob) dialog.getResult()[0];
    }
}
