package com.ibm.etools.iseries.core.api;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Shell;

import java.io.File;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobList;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.MessageFile;
import com.ibm.as400.access.ObjectDescription;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.SystemValue;
import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditDescriptionsInfo;
import com.ibm.etools.iseries.comm.interfaces.IISeriesFile;
import com.ibm.etools.iseries.comm.interfaces.IISeriesMember;
import com.ibm.etools.iseries.comm.interfaces.IISeriesMessageDescription;
import com.ibm.etools.iseries.comm.interfaces.ISeriesEditDescriptionsInfo;
import com.ibm.etools.iseries.core.cache.CacheManager;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.as400cmdsubsys.CmdSubSystem;
import com.ibm.etools.systems.as400filesubsys.FileSubSystem;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.model.SystemConnection;

/**
 * A connection to an IBM i system (a connection of system type "iSeries" in the remote systems
 * registry): the host toolbox's system object, the system's integrated file system and its
 * jobs. Connecting signs on to the system's command service.
 */
public class ISeriesConnection implements IISeriesConnection
{
    public static final String SYSTEM_TYPE = "iSeries"; //$NON-NLS-1$

    private static final Map connections = new HashMap();

    private final SystemConnection systemConnection;
    private final ISeriesIFSFileSubSystem ifsFileSubSystem;
    private AS400 system;
    private ISeriesSystem iseriesSystem;
    private boolean connected;
    private final CacheManager cacheManager = new CacheManager();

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

    public synchronized ISeriesSystem getISeriesSystem()
    {
        if (iseriesSystem == null)
            iseriesSystem = new ISeriesSystem(getAS400ToolboxObject(null));
        return iseriesSystem;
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

    /** The cache of host object descriptions of this connection. */
    public CacheManager getCacheManager()
    {
        return cacheManager;
    }

    /** The source member (its contents are read when asked for). */
    public ISeriesMember getISeriesMember(Shell shell, String library, String file, String member) throws SystemMessageException
    {
        return new ISeriesMember(this, library, file, member);
    }

    public IISeriesMember getISeriesMember(String library, String sourceFile, String member) throws Exception
    {
        return new ObjectDescription(getAS400ToolboxObject(null), library, sourceFile, "FILE").exists() //$NON-NLS-1$
                ? getISeriesMember(null, library, sourceFile, member) : null;
    }

    /** The database file (kept in the cache while caching is enabled); null when there is none. */
    public IISeriesFile getISeriesFile(String library, String file) throws Exception
    {
        String key = "FILE:" + library + "/" + file; //$NON-NLS-1$ //$NON-NLS-2$
        IISeriesFile found = (IISeriesFile) cacheManager.get(key);
        if (found == null)
        {
            ObjectDescription description = new ObjectDescription(getAS400ToolboxObject(null), library, file, "FILE"); //$NON-NLS-1$
            if (!description.exists())
                return null;
            Object attribute = description.getValue(ObjectDescription.EXTENDED_ATTRIBUTE);
            found = new ISeriesFile(getAS400ToolboxObject(null), library, file, attribute == null ? "" : attribute.toString().trim()); //$NON-NLS-1$
            cacheManager.put(key, found);
        }
        return found;
    }

    /** Checks the authority with CHKOBJ; fails with the host's first message when the user lacks it. */
    public void checkAuthority(String library, String object, String objectType, String authority) throws Exception
    {
        CommandCall command = new CommandCall(getAS400ToolboxObject(null));
        if (!command.run("CHKOBJ OBJ(" + library + "/" + object + ") OBJTYPE(" + objectType + ") AUT(" + authority.trim() + ")")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        {
            AS400Message[] messages = command.getMessageList();
            throw new Exception(messages != null && messages.length > 0 ? messages[0].getID() + " " + messages[0].getText() : "CHKOBJ " + library + "/" + object); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    public IISeriesMessageDescription getMessageDescription(String library, String messageFile, String messageId) throws Exception
    {
        MessageFile file = new MessageFile(getAS400ToolboxObject(null));
        file.setPath(QSYSObjectPathName.toPath(library, messageFile, "MSGF")); //$NON-NLS-1$
        final AS400Message message = file.getMessage(messageId);
        if (message == null)
            return null;
        return new IISeriesMessageDescription()
        {
            public String getText()
            {
                return message.getText();
            }
        };
    }

    /** The editing values of the system (date format and separators, decimal format, currency). */
    public IISeriesEditDescriptionsInfo getEditDescriptions() throws Exception
    {
        AS400 as400 = getAS400ToolboxObject(null);
        ISeriesEditDescriptionsInfo info = new ISeriesEditDescriptionsInfo();
        info.setDateFormat(systemValue(as400, "QDATFMT")); //$NON-NLS-1$
        info.setDateSeparator(systemValue(as400, "QDATSEP").charAt(0)); //$NON-NLS-1$
        info.setTimeSeparator(systemValue(as400, "QTIMSEP").charAt(0)); //$NON-NLS-1$
        info.setCurrencySymbol(systemValue(as400, "QCURSYM").charAt(0)); //$NON-NLS-1$
        // QDECFMT blank: period; J, I: comma
        info.setDecimalSeparator(systemValue(as400, "QDECFMT").trim().length() == 0 ? '.' : ','); //$NON-NLS-1$
        info.setEditDescriptions(new ArrayList());
        info.setUserID(as400.getUserId());
        return info;
    }

    private static String systemValue(AS400 as400, String name) throws Exception
    {
        Object value = new SystemValue(as400, name).getValue();
        return value == null ? " " : value.toString() + " "; //$NON-NLS-1$ //$NON-NLS-2$
    }
    public String getUserID()
    {
        return getAS400ToolboxObject(null).getUserId();
    }

    /** true when the connection works without its host (not connected). */
    public boolean isOffline()
    {
        return !connected;
    }

    public ISeriesObject getISeriesObject(Shell shell, String library, String name, String type) throws SystemMessageException
    {
        return new ISeriesObject(getAS400ToolboxObject(shell), library, name, type);
    }

    /** The database file; null when there is none. */
    public ISeriesFile getISeriesFile(Shell shell, String library, String name) throws SystemMessageException
    {
        try
        {
            return (ISeriesFile) getISeriesFile(library, name);
        }
        catch (Exception e)
        {
            throw new SystemMessageException("The file " + library + "/" + name + " could not be read: " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    public ISeriesLibrary getISeriesLibrary(Shell shell, String name) throws SystemMessageException
    {
        return new ISeriesLibrary(getAS400ToolboxObject(shell), name);
    }

    public ISeriesJob getISeriesJob(Shell shell, String number, String user, String name) throws SystemMessageException
    {
        ISeriesJobFilterString filter = new ISeriesJobFilterString();
        filter.setName(name);
        filter.setUser(user);
        filter.setNumber(number);
        filter.setAnyStatus();
        return getISeriesJob(shell, filter);
    }

    /** The connection serves its jobs itself (job tickets keep it). */
    public ISeriesConnection getISeriesJobSubSystem()
    {
        return this;
    }

    /** Runs CL commands through the toolbox; the messages come back as ISeriesMessage objects. */
    public CmdSubSystem getISeriesCmdSubSystem()
    {
        return new CmdSubSystem()
        {
            public Object[] runCommand(String command, Shell shell, int type) throws Exception
            {
                CommandCall call = new CommandCall(getAS400ToolboxObject(shell));
                call.run(type == RUN_BATCH ? "SBMJOB CMD(" + command + ")" : command); //$NON-NLS-1$ //$NON-NLS-2$
                AS400Message[] messages = call.getMessageList();
                Object[] result = new Object[messages == null ? 0 : messages.length];
                for (int i = 0; i < result.length; i++)
                    result[i] = new ISeriesMessage(messages[i]);
                return result;
            }
        };
    }

    /** Host objects: save files go up as stream files then into the save file (CPYFRMSTMF). */
    public FileSubSystem getISeriesFileSubSystem()
    {
        return new FileSubSystem()
        {
            public SystemMessage uploadSaveFile(Shell shell, String location, String library, String saveFile)
            {
                String tmp = "/tmp/" + saveFile + ".savf"; //$NON-NLS-1$ //$NON-NLS-2$
                try
                {
                    ifsFileSubSystem.upload(new File(location), ifsFileSubSystem.getRemoteFileObject(tmp));
                    CommandCall call = new CommandCall(getAS400ToolboxObject(shell));
                    if (call.run("CPYFRMSTMF FROMSTMF('" + tmp + "') TOMBR('/QSYS.LIB/" + library + ".LIB/" + saveFile + ".FILE') MBROPT(*REPLACE)")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                        return null;
                    AS400Message[] m = call.getMessageList();
                    return new SystemMessage(m.length > 0 ? m[0].getID() : "CPF0000", 'E', m.length > 0 ? m[0].getText() : saveFile, location); //$NON-NLS-1$
                }
                catch (Exception e)
                {
                    return new SystemMessage("CPF0000", 'E', String.valueOf(e.getMessage()), location); //$NON-NLS-1$
                }
            }

            public ISeriesLibrary[] listLibraries(Shell shell, String filter) throws SystemMessageException
            {
                IFSFile[] found = listQsys(shell, "/QSYS.LIB", filter.trim(), "*LIB"); //$NON-NLS-1$ //$NON-NLS-2$
                ISeriesLibrary[] result = new ISeriesLibrary[found.length];
                for (int i = 0; i < found.length; i++)
                    result[i] = new ISeriesLibrary(getAS400ToolboxObject(shell), baseName(found[i]));
                return result;
            }

            public ISeriesObject[] listObjects(Shell shell, String filter) throws SystemMessageException
            {
                String f = filter.trim().toUpperCase();
                String type = "*ALL"; //$NON-NLS-1$
                int t = f.indexOf("OBJTYPE("); //$NON-NLS-1$
                if (t >= 0)
                {
                    type = f.substring(t + 8, f.indexOf(')', t)).trim();
                    f = f.substring(0, t).trim();
                }
                int slash = f.indexOf('/');
                String lib = f.substring(0, slash);
                IFSFile[] found = listQsys(shell, "/QSYS.LIB/" + lib + ".LIB", f.substring(slash + 1).trim(), type); //$NON-NLS-1$ //$NON-NLS-2$
                ISeriesObject[] result = new ISeriesObject[found.length];
                for (int i = 0; i < found.length; i++)
                {
                    String n = found[i].getName();
                    result[i] = new ISeriesObject(getAS400ToolboxObject(shell), lib, baseName(found[i]), "*" + n.substring(n.lastIndexOf('.') + 1)); //$NON-NLS-1$
                }
                return result;
            }

            /** The QSYS entries of a directory matching NAME.TYPE ("*ALL" name or type: any). */
            private IFSFile[] listQsys(Shell shell, String dir, String name, String type) throws SystemMessageException
            {
                String n = name.length() == 0 || name.equalsIgnoreCase("*ALL") ? "*" : name.toUpperCase(); //$NON-NLS-1$ //$NON-NLS-2$
                String x = type.equalsIgnoreCase("*ALL") ? "*" : type.substring(type.startsWith("*") ? 1 : 0).toUpperCase(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                try
                {
                    IFSFile[] found = new IFSFile(getAS400ToolboxObject(shell), dir).listFiles(n + "." + x); //$NON-NLS-1$
                    return found == null ? new IFSFile[0] : found;
                }
                catch (Exception e)
                {
                    throw new SystemMessageException(String.valueOf(e.getMessage()), e);
                }
            }

            private String baseName(IFSFile file)
            {
                String n = file.getName();
                return n.indexOf('.') < 0 ? n : n.substring(0, n.lastIndexOf('.'));
            }
        };
    }

    /** Runs the CL command now; the messages it left (ISeriesMessage objects). */
    public Object[] runCommand(Shell shell, String command) throws Exception
    {
        return getISeriesCmdSubSystem().runCommand(command, shell, CmdSubSystem.RUN_IMMEDIATE);
    }
}
