package com.ibm.etools.iseries.core.api;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Shell;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobList;
import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.model.SystemConnection;

/**
 * A connection to an IBM i system (a connection of system type "iSeries" in the remote systems
 * registry): the host toolbox's system object, the system's integrated file system and its
 * jobs. Connecting signs on to the system's command service.
 */
public class ISeriesConnection
{
    public static final String SYSTEM_TYPE = "iSeries"; //$NON-NLS-1$

    private static final Map connections = new HashMap();

    private final SystemConnection systemConnection;
    private final ISeriesIFSFileSubSystem ifsFileSubSystem;
    private AS400 system;
    private boolean connected;

    private ISeriesConnection(SystemConnection systemConnection, ISeriesIFSFileSubSystem ifsFileSubSystem)
    {
        this.systemConnection = systemConnection;
        this.ifsFileSubSystem = ifsFileSubSystem;
        ifsFileSubSystem.setConnection(this);
    }

    /**
     * Adds an IBM i connection to the registry (or returns the one of that profile and name).
     */
    public static synchronized ISeriesConnection createConnection(String profileName, String connectionName, String hostName)
    {
        ISeriesIFSFileSubSystem ifs = new ISeriesIFSFileSubSystem();
        SystemConnection systemConnection = SystemPlugin.getTheSystemRegistry().createConnection(profileName, connectionName, hostName, SYSTEM_TYPE, ifs);
        ISeriesConnection connection = (ISeriesConnection) connections.get(systemConnection);
        if (connection == null)
        {
            connection = new ISeriesConnection(systemConnection, ifs);
            connections.put(systemConnection, connection);
        }
        return connection;
    }

    /** The IBM i connection of the given profile and name; null when there is none. */
    public static synchronized ISeriesConnection getConnection(String profileName, String connectionName)
    {
        SystemConnection systemConnection = SystemPlugin.getTheSystemRegistry().getConnection(profileName, connectionName);
        return systemConnection == null ? null : (ISeriesConnection) connections.get(systemConnection);
    }

    /** The IBM i connection of the given name (in any profile); null when there is none. */
    public static synchronized ISeriesConnection getConnection(String connectionName)
    {
        ISeriesConnection[] all = getConnections();
        for (int i = 0; i < all.length; i++)
            if (all[i].getSystemConnection().getAliasName().equals(connectionName))
                return all[i];
        return null;
    }

    /** The IBM i connections, in the order they were made. */
    public static synchronized ISeriesConnection[] getConnections()
    {
        SystemConnection[] all = SystemPlugin.getTheSystemRegistry().getConnectionsBySystemType(SYSTEM_TYPE);
        List found = new ArrayList();
        for (int i = 0; i < all.length; i++)
            if (connections.get(all[i]) != null)
                found.add(connections.get(all[i]));
        return (ISeriesConnection[]) found.toArray(new ISeriesConnection[found.size()]);
    }

    public SystemConnection getSystemConnection()
    {
        return systemConnection;
    }

    public String getConnectionName()
    {
        return systemConnection.getAliasName();
    }

    public String getProfileName()
    {
        return systemConnection.getProfileName();
    }

    public String getHostName()
    {
        return systemConnection.getHostName();
    }

    public boolean isConnected()
    {
        return connected;
    }

    /** Signs on to the system; a system that can't be reached is reported as the exception. */
    public void connect() throws SystemMessageException
    {
        try
        {
            getAS400ToolboxObject(null).connectService(AS400.COMMAND);
            connected = true;
        }
        catch (Exception e)
        {
            throw new SystemMessageException("Connection to " + getHostName() + " failed: " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /** The connection's system object of the host toolbox. */
    public synchronized AS400 getAS400ToolboxObject(Shell shell)
    {
        if (system == null)
            system = new AS400(getHostName());
        return system;
    }

    /** The connection's system object, or a new one of its own for the same system and user. */
    public AS400 getAS400ToolboxObject(Shell shell, boolean newObject)
    {
        AS400 shared = getAS400ToolboxObject(shell);
        return newObject ? new AS400(shared) : shared;
    }

    public ISeriesSystem getISeriesSystem()
    {
        return new ISeriesSystem(getAS400ToolboxObject(null));
    }

    public ISeriesIFSFileSubSystem getISeriesIFSFileSubSystem()
    {
        return ifsFileSubSystem;
    }

    /** The first job that the filter selects; null when none does. */
    public ISeriesJob getISeriesJob(Shell shell, ISeriesJobFilterString filter) throws SystemMessageException
    {
        ISeriesJob[] jobs = listJobs(filter);
        return jobs.length == 0 ? null : jobs[0];
    }

    /** The jobs of the system that the filter selects. */
    public ISeriesJob[] listJobs(ISeriesJobFilterString filter) throws SystemMessageException
    {
        JobList list = new JobList(getAS400ToolboxObject(null));
        if (!"*".equals(filter.getJobName())) //$NON-NLS-1$
            list.addJobSelectionCriteria(JobList.SELECTION_JOB_NAME, filter.getJobName());
        if (!"*".equals(filter.getJobUser())) //$NON-NLS-1$
            list.addJobSelectionCriteria(JobList.SELECTION_USER_NAME, filter.getJobUser());
        if (!"*".equals(filter.getJobNumber())) //$NON-NLS-1$
            list.addJobSelectionCriteria(JobList.SELECTION_JOB_NUMBER, filter.getJobNumber());
        list.addJobSelectionCriteria(JobList.SELECTION_PRIMARY_JOB_STATUS_ACTIVE, Boolean.valueOf(filter.isActiveStatus()));
        list.addJobSelectionCriteria(JobList.SELECTION_PRIMARY_JOB_STATUS_JOBQ, Boolean.valueOf(filter.isJobqStatus()));
        list.addJobSelectionCriteria(JobList.SELECTION_PRIMARY_JOB_STATUS_OUTQ, Boolean.valueOf(filter.isOutqStatus()));
        try
        {
            List jobs = new ArrayList();
            for (Enumeration e = list.getJobs(); e.hasMoreElements();)
            {
                Job job = (Job) e.nextElement();
                jobs.add(new ISeriesJob(job.getName(), job.getUser(), job.getNumber(), job.getType()));
            }
            return (ISeriesJob[]) jobs.toArray(new ISeriesJob[jobs.size()]);
        }
        catch (Exception e)
        {
            throw new SystemMessageException("The jobs of " + getHostName() + " could not be listed: " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
