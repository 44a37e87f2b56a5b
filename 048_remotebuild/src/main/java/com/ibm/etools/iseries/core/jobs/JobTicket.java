package com.ibm.etools.iseries.core.jobs;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.eclipse.ui.XMLMemento;

import com.ibm.as400.access.Job;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesJob;

/**
 * A submitted host job being watched: its connection, job name/user/number, the task it does and
 * its source. Its status (*JOBQ, *ACTIVE, *OUTQ, or finished when the host no longer knows it)
 * is read again on {@link #refresh()}.
 */
public class JobTicket
{
    public static final String TASK_BUILD = "Build"; //$NON-NLS-1$
    public static final String TASK_COMPILE = "Compile"; //$NON-NLS-1$

    private static final String ACTIVE = "*ACTIVE", JOBQ = "*JOBQ", OUTQ = "*OUTQ", FINISHED = "*FINISHED"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    private final ISeriesConnection connection;
    private final ISeriesJob job;
    private final String task;
    private IJobTicketSource source;
    private final long timeStamp = System.currentTimeMillis();
    private String status = JOBQ;

    public JobTicket(ISeriesConnection connection, ISeriesJob job, String task, IJobTicketSource source)
    {
        this.connection = connection;
        this.job = job;
        this.task = task;
        this.source = source;
    }

    public JobTicket(ISeriesConnection connection, String number, String user, String name, String task, IJobTicketSource source)
    {
        this(connection, new ISeriesJob(name, user, number, null), task, source);
    }

    public ISeriesConnection getConnection()
    {
        return connection;
    }

    public ISeriesJob getJob()
    {
        return job;
    }

    public String getJobName()
    {
        return job == null ? "" : job.getJobName(); //$NON-NLS-1$
    }

    public String getUserName()
    {
        return job == null ? "" : job.getUserName(); //$NON-NLS-1$
    }

    public String getJobNumber()
    {
        return job == null ? "" : job.getJobNumber(); //$NON-NLS-1$
    }

    /** NUMBER/USER/NAME */
    public String getQualifiedJobName()
    {
        return getJobNumber() + "/" + getUserName() + "/" + getJobName(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getTicketName()
    {
        return getQualifiedJobName();
    }

    public String getTask()
    {
        return task;
    }

    public long getTimeStamp()
    {
        return timeStamp;
    }

    public IJobTicketSource getJobTicketSource()
    {
        return source;
    }

    public void setJobTicketSource(IJobTicketSource source)
    {
        this.source = source;
    }

    public String getStatusString()
    {
        return status;
    }

    /** Reads the job's status from the host; a job the host no longer has is finished. */
    public void refresh()
    {
        if (job == null || connection == null)
        {
            status = FINISHED;
            return;
        }
        try
        {
            String s = new Job(connection.getAS400ToolboxObject(null), getJobName(), getUserName(), getJobNumber()).getStatus();
            status = s == null ? FINISHED : s.trim();
        }
        catch (Exception e)
        {
            status = FINISHED;
        }
    }

    public boolean isJobQueued()
    {
        return JOBQ.equals(status);
    }

    public boolean isRunning()
    {
        return ACTIVE.equals(status);
    }

    public boolean isOutputQueued()
    {
        return OUTQ.equals(status);
    }

    public boolean isFinished()
    {
        return FINISHED.equals(status);
    }

    /** Writes the ticket (job, task, status and its source's attributes) to the tickets folder of the manager. */
    public void save()
    {
        File folder = JobTicketManager.getDefault().getFolder();
        if (folder == null)
            return;
        XMLMemento memento = XMLMemento.createWriteRoot("jobTicket"); //$NON-NLS-1$
        memento.putString("job", getQualifiedJobName()); //$NON-NLS-1$
        memento.putString("task", task); //$NON-NLS-1$
        memento.putString("status", status); //$NON-NLS-1$
        if (connection != null)
            memento.putString("connection", connection.getConnectionName()); //$NON-NLS-1$
        if (source != null)
        {
            memento.putString("factory", source.getJobTicketSourceFactory().getFactoryID()); //$NON-NLS-1$
            source.getJobTicketSourceFactory().saveJobTicketSourceAttributes(memento, source);
        }
        folder.mkdirs();
        try
        {
            Writer w = new FileWriter(new File(folder, getJobNumber() + "_" + getUserName() + "_" + getJobName() + ".xml")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            try
            {
                memento.save(w);
            }
            finally
            {
                w.close();
            }
        }
        catch (IOException e)
        {
            // not kept over a restart
        }
    }

    public boolean equals(Object o)
    {
        return o instanceof JobTicket && ((JobTicket) o).getQualifiedJobName().equals(getQualifiedJobName())
            && ((JobTicket) o).connection == connection;
    }

    public int hashCode()
    {
        return getQualifiedJobName().hashCode();
    }
}
