package com.ibm.etools.iseries.subsystems.qsys.api;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.ProgramCall;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditDescriptionsInfo;
import com.ibm.etools.iseries.connectorservice.IBMiSSHService;
import com.ibm.etools.iseries.connectorservice.RSECallbackListener;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.services.qsys.QSYSServiceMessages;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSaveFile;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.cache.CacheManagerFactory;
import com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager;
import com.ibm.etools.iseries.subsystems.qsys.comm.InteractiveJobSystemMessageHelper;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandResources;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.jobs.QSYSJobSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.IInitialLibraryListEntry;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.resources.SaveFileTransfer;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.Socket;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IProperty;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.model.IRSECallback;
import org.eclipse.rse.core.model.PropertyType;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.subsystems.files.core.SystemFileResources;
import org.eclipse.rse.services.clientserver.messages.CommonMessages;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Display;

/**
 * This class is the entry-point for the ISeries System Model API.
 * 
 **/
public class IBMiConnection
{
    public static String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$

    private IHost connection;
    
    /**
     * One wrapper per RSE host, shared by all callers. Entries are added by getConnection(IHost)
     * and never removed here.
     */
    private static Map<IHost, IBMiConnection> connectionsTable = new Hashtable<IHost, IBMiConnection>();
    /**
     * Looked up once by getSystemType() and reused afterwards.
     */
    private static IRSESystemType systemType;
    
    // result of the last interactive job lookup, also written from the UI thread
    private Object[] jobs;
    /** Whether the user cancelled the last connect (reset when a connect is tried again). */
    private boolean cancelled;
    
    /**
     * Outcome of comparing a stored connection property with a requested value. Only SET and CLEAR
     * lead to a commit of the host.
     */
    private enum PropertyAction
    {
    	SET,
    	CLEAR,
    	LEAVE
    };
    
    /**
     * Private so that instances come only from the factory methods, which keep one instance per
     * host in connectionsTable.
     */
    private IBMiConnection(IHost connection)
    {
        this.connection = connection;
    }
    
    /**
     * Factory method which returns the current defined ISeries Host connections.
     * @return array of {@link IBMiConnection} objects - one for each host connection.
     */  
    public static IBMiConnection[] getConnections()
    {
        // Every host of the IBM i system type, in registry order. Each one is mapped through
        // getConnection(IHost), so repeated calls return the same cached wrappers.
        IHost[] connections = RSECorePlugin.getTheSystemRegistry().getHostsBySystemType(getSystemType());

        IBMiConnection[] iConnections = new IBMiConnection[connections.length];
        
        for (int loop = 0; loop < connections.length; loop++)
        {
        	iConnections[loop] = getConnection(connections[loop]);
        }
        
        return iConnections;
    }

    /**
     * Factory method to return an valid ISeries Connection that matches the 
     * <code>host</code> parameter
     * @param host - RSE Host (iSeries) connection object
     * @return {@link IBMiConnection} object based upon the host (iSeries) connection provided
     */
	public static synchronized IBMiConnection getConnection(IHost host)
	{
	    // Synchronized, so two threads asking for the same host cannot create two wrappers.
	    IBMiConnection connection = connectionsTable.get(host);
	    
	    if (connection == null)
	    {
	        // Hosts of any other system type get null and are not cached. This means callers of
	        // the single-host factory must handle null.
	        if (host.getSystemType().getId().equals("org.eclipse.rse.systemtype.iseries")) //$NON-NLS-1$
	        {
		        connection = new IBMiConnection(host);
		        connectionsTable.put(host, connection);
	        }
	    }
	    
	    return connection;
	}

	/**
	 * This method will find a host connection using the profile and connection name.
	 * If a profile name is not provided, then the first connection that maches the 
	 * connection name is returned.
	 * 
	 * @param profileName the ISeries RSE profile name
	 * @param connectionName the ISeries RSE connection name
	 * @return {@link IBMiConnection} object if a valid ISeries RSE connection 
	 * 	is found using the provided <code>profileName</code> and 
	 *  <code>connectionName</code>.
	 */
	public static IBMiConnection getConnection(String profileName, String connectionName)
	{
		// A null connection name gives null rather than matching anything.
		if (connectionName == null)
			return null;
		
		IHost[] connections = RSECorePlugin.getTheSystemRegistry().getHostsBySystemType(getSystemType());
		// The registry was queried by the IBM i system type. If the first host still reports
		// another type id, the whole lookup gives up with null.
		if (connections.length > 0 &&
				!connections[0].getSystemType().getId().equals("org.eclipse.rse.systemtype.iseries")) //$NON-NLS-1$
		{
			return null;
		}
		
		if (profileName != null)
		{
		    for (int loop = 0; loop < connections.length; loop++)
		    {
		        // Both names compare case-insensitively. The first host that matches both wins.
		        if (connections[loop].getAliasName().equalsIgnoreCase(connectionName) &&
		            connections[loop].getSystemProfileName().equalsIgnoreCase(profileName))
		        {
                    return getConnection(connections[loop]);
		        }
		    }
		    
		    // When a profile was given and nothing matched, the lookup does not fall back to a
		    // name-only search; this overload just returns null. The fallback is done by
		    // getConnection(String).
		    return null;
		}
		else
		{
    		for (int loop = 0; loop < connections.length; loop++)
    		{
    			// Without a profile, the first host in registry order whose alias matches is
    			// returned. Same-named connections in other profiles are never reached.
    			if (connections[loop].getAliasName().equalsIgnoreCase(connectionName))
    			{
                    return getConnection(connections[loop]);
    			}
    		}		    
		}
		
		return null;
	}
	
	public static IBMiConnection getConnection(String connectionName)
	{
	    // Null or empty input returns null before any parsing.
	    if (connectionName == null || connectionName.equals("")) //$NON-NLS-1$
	    	return null;
	    
	    // The input is read as "profile.connection". Only the first period splits it. For example
	    // "PROF.MY.SYS" gives profile "PROF" and connection "MY.SYS".
	    int idx = connectionName.indexOf('.');
	    
	    if (idx > 0)
	    {
	        // Tries the text before the period as a profile name and the rest as the connection
	        // alias.
	        IBMiConnection connection = IBMiConnection.getConnection(connectionName.substring(0, idx), 
	                                 connectionName.substring(idx + 1));
	        
	        if (connection == null) // see if it was profile.connection instead of host.connection
	        {
	            // Falls back to treating the whole string, period included, as a connection alias.
	            // This covers aliases such as "host.example.com" that contain a period themselves.
	            connection = IBMiConnection.getConnection(null, connectionName);
	        }
	        
	        return connection;
	    }
	    else if (idx == 0) // connectionName starting with a period
	    {
	        // A leading period means no profile was given. For example ".MYSYS" is looked up as
	        // alias "MYSYS" in any profile.
	        return IBMiConnection.getConnection(null, connectionName.substring(1));
	    }
	    else // no period - must just be a connection name
	    {
	        return IBMiConnection.getConnection(null, connectionName);
	    }	    
	}

	/**
	 * This method will return the RSE host ({@link IHost}) object of this connection.
	 */
	public IHost getHost()
	{
	    return connection;
	}

	/**
	 * This method will return the encrypted password that corresponds to the current 
	 * host ({@link AS400}) user id.
	 * 
	 * @see #getAS400ToolboxObject(boolean)
	 */
	public String getPasswordEncrypted()
	{
		// Assumes the object subsystem's connector service is a ToolboxConnectorService. Any other
		// connector service fails this cast with a ClassCastException.
		return ((ToolboxConnectorService)getQSYSObjectSubSystem().getConnectorService()).getEncodedPassword();
	}

    private static synchronized IRSESystemType getSystemType()
    {
        // Resolved lazily under the class lock, then reused for the life of the class.
        if (systemType == null)
        {
	        systemType = RSECorePlugin.
            	getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries"); //$NON-NLS-1$
        }

        return systemType;
    }
    
    /**
     * Initiates a connection to the host and waits until the connection request
     * has completed.
     * 
     * @return true, if the host is connected after the request, otherwise an exception 
     *        is thrown if the connection request fails
     *
     * @throws SystemMessageException this exception consists of the root cause 
     * 	of why a connection request fails. See the following list:
     * <li> - connection cancelled (see {@link CommonMessages#MSG_CONNECT_CANCELLED})</li>
     * <li> - connection failed (see {@link CommonMessages#MSG_CONNECT_FAILED})</li>
     */
	public boolean connect() throws SystemMessageException
	{
	    // Returns immediately when already connected, so no callback is created and no wait
	    // happens.
	    if (this.isConnected())
	    	return true;
	    
	    RSECallbackListener callback = new RSECallbackListener();
	    
	    // Starts the asynchronous connect. The listener is what releases the wait below.
	    connect(callback);
	    
	    callback.waitToComplete();
	    
	    // The result reflects the state after the request completed. A request that finishes
	    // without throwing can still yield false.
	    return this.isConnected();
	}
	
    /**
     * Initiates a connection to the host.
     * 
     * @param callback the implementation of the {@link IRSECallback} is 
     * 	responsible for returning control to the caller once the connection 
     *  request has completed (this includes an successful connection 
     *  or a failed connection).
     *
     * @throws SystemMessageException this exception consists of the root cause 
     * 	of why a connection request fails. See the following list:
     * <li> - connection cancelled (see {@link CommonMessages#MSG_CONNECT_CANCELLED})</li>
     * <li> - connection failed (see {@link CommonMessages#MSG_CONNECT_FAILED})</li>
     */
	public void connect(IRSECallback callback) throws SystemMessageException 
	{
	    // No callback is invoked when the host is already connected. A caller that waits on its
	    // own callback must check isConnected() first.
	    if (this.isConnected())
	    	return;
	    
		cancelled = false;
		try
		{
            getQSYSObjectSubSystem().connect(false, callback); // attempts to connect the subsystem
		}
	    catch (SystemMessageException e)
	    {
	    	// SystemMessageException is rethrown unchanged, so it is not swallowed by the generic
	    	// handler below.
	    	throw e;
	    }
		catch (OperationCanceledException e)
		{
			cancelled = true;
			// Cancellation from the progress monitor is reported as RSEG1058 with severity 8.
			String msgText = NLS.bind(CommonMessages.MSG_CONNECT_CANCELLED, getHost().getName());
			SimpleSystemMessage msg = new SimpleSystemMessage(
					"com.ibm.etools.iseries.subsystems.qsys", "RSEG1058", //$NON-NLS-1$ //$NON-NLS-2$
					8, msgText);
			throw new SystemMessageException(msg);
		}
	    catch (InterruptedException e)
	    {
			cancelled = true;
			// An interrupted connect is treated the same as a user cancel, with the same message
			// id and severity.
			String msgText = NLS.bind(CommonMessages.MSG_CONNECT_CANCELLED, getHost().getName());
			SimpleSystemMessage msg = new SimpleSystemMessage(
					"com.ibm.etools.iseries.subsystems.qsys", "RSEG1058", //$NON-NLS-1$ //$NON-NLS-2$
					8, msgText);
			throw new SystemMessageException(msg);
		}
		catch (Exception e) 
		{
			// Every other failure becomes RSEG1056 with severity 4. The original cause is not
			// attached to the message.
			String msgText = NLS.bind(CommonMessages.MSG_CONNECT_FAILED, getHost().getName());
			SimpleSystemMessage msg = new SimpleSystemMessage(
					"com.ibm.etools.iseries.subsystems.qsys", "RSEG1056", //$NON-NLS-1$ //$NON-NLS-2$
					4, msgText);
			throw new SystemMessageException(msg);			
		}
	}
	
    /**
     * This method will query the requested host to determine if a physical connection to 
     * the host exists.
     * 
     * @return true if the host is connected to an iSeries system. If the host has been deleted 
     * a value of <code>false</code> is also returned.
     */
	public boolean isConnected()
	{
	    // A host that has been removed from the registry counts as not connected. Its subsystems
	    // may already be gone.
	    if (isDeleted())
	    	return false;
	    
	    return getQSYSObjectSubSystem().isConnected();
	}
	
	/** Whether the user cancelled the last connect to the host. */
	public boolean isCancelled()
	{
		return cancelled;
	}

	/** Lets the sign-on prompt appear again after a cancelled connect: clears the cancel and the prompt suppression. */
	public void resetSignonPrompts()
	{
		cancelled = false;
		if (getQSYSObjectSubSystem().getConnectorService() instanceof ToolboxConnectorService)
			((ToolboxConnectorService)getQSYSObjectSubSystem().getConnectorService()).setSuppressed(false);
	}

	private boolean isDeleted()
	{
	    // The host is looked up again by profile and name. A null result means the IHost held here
	    // is no longer registered.
	    if (RSECorePlugin.getTheSystemRegistry().
	    		getHost(
	    	        connection.getSystemProfile(), 
	    	        connection.getName()) == null)
	    {
	        return true;
	    }

	    return false;	    
	}
	
	/**
	 * Return if the host is currently marked as offline.
	 */
	public boolean isOffline()
	{
		return this.connection.isOffline();
	}

    public QSYSObjectSubSystem getQSYSObjectSubSystem()
    {
        // The lookup uses the subsystem configuration id, not a Java class. The result is null if
        // the host has no such subsystem, and callers here dereference it directly.
        return (QSYSObjectSubSystem) getSubSystemByClass("com.ibm.etools.iseries.subsystems.qsys.objects"); //$NON-NLS-1$
    }
    
    public QSYSJobSubSystem getQSYSJobSubSystem()
    {
        return (QSYSJobSubSystem) getSubSystemByClass("com.ibm.etools.iseries.subsystems.qsys.jobs"); //$NON-NLS-1$
    }

    public QSYSCommandSubSystem getCommandSubSystem()
    {
        return (QSYSCommandSubSystem) getSubSystemByClass("com.ibm.etools.iseries.subsystems.qsys.commands"); //$NON-NLS-1$
    }
    
    public ISeriesMessage[] runCommand(String command) throws SystemMessageException
    {
        Object[] results = null;
      	
    	try
    	{
    		// Any exception from the command subsystem is logged and rethrown as a
    		// SystemMessageException by handleException. Execution therefore never continues past
    		// the catch with results still null.
    		results = getCommandSubSystem().runCommand(command);
    	}
    	catch (Exception e)
    	{
    		handleException("runCommand", e); //$NON-NLS-1$
    	}
    	
    	// Parse what we got back
    	if (results instanceof ISeriesMessage[])
		{
			return (ISeriesMessage[]) results;
		}
		else if (results instanceof SystemMessageObject[])
		{
			// A SystemMessageObject array is answered with null rather than with messages.
			return null;
		}
		// otherwise a system message occurred
		else if (results != null && results.length != 0
				&& results[0] instanceof SystemMessage)
		{
			throw new SystemMessageException((SystemMessage) results[0]);
		}
		else 
		{
			// Any other shape, including null or an empty array, is logged and null is returned.
			QSYSSubSystemPlugin.logError(
					"IBMiConnection.runCommand():  results unknown " + results, //$NON-NLS-1$
					null);
			return null;
		}

    }

	/**
	 * This method returns the first RSE subsystem {@link ISubSystem} object based upon 
	 * the provided subsystem factory id found in the RSE system model.
	 * 
	 * @param factoryID the subsystem factory id for a specific RSE subsystem.
	 * @return {@link ISubSystem} object found using the provided subsystem <code>factoryID</code>.
	 * @see #getSubSystems()
	 */
	public ISubSystem getSubSystemByClass(String factoryID)
	{
	    ISubSystem[] allSubSystems = getSubSystems();
	    
	    // Returns the first subsystem whose configuration id equals factoryID exactly, in registry
	    // order.
	    for (int loop = 0; loop < allSubSystems.length; loop++)
	    {
	        if (factoryID.equals(allSubSystems[loop].getSubSystemConfiguration().getId()))
	        {
	            return allSubSystems[loop];
	        }
	    }
	    
	    return null;
	    
	}

	/**
	 * This method will return an array of all of the RSE subsystems {@link ISubSystem} objects.
	 * 
	 * @return an array of RSE subsystems {@link ISubSystem} objects.
	 * @see #getSubSystemByClass(String)
	 */
    public ISubSystem[] getSubSystems()
    {
        return RSECorePlugin.getTheSystemRegistry().getSubSystems(connection);
    }
    
    /**
     * This method will return an array of libraries based upon the <code>libraryFilter</code> parameter.
     * 
     * @param libraryFilter the string API library filter that allows wildcards (*).
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSLibrary} objects.
     * @throws SystemMessageException exception is thrown upon error.
     * @throws InterruptedException exception is thrown upon operation cancellation
     */
	public IQSYSLibrary[] listLibraries(String libraryFilter, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        // The filter string goes straight to the object subsystem's filter resolution. For example
        // "*LIBL" or "*CURLIB" select special library lists.
        Object[] results = internalResolveList(libraryFilter, monitor);
                
        // The check is on the runtime array type, not on the element types. An Object[] that holds
        // libraries would still be rejected, logged, and answered with null.
        if (results instanceof IQSYSLibrary[])
        {
            return (IQSYSLibrary[]) results;
        }        
        
        QSYSSubSystemPlugin.logError(
                "IBMiConnection.listLibraries: unexpected return type: " + results); //$NON-NLS-1$
        
        return null;	    
	}

	private Object[] internalResolveList(String filter, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
    	try
    	{
    	    // A null monitor is replaced so the subsystem never receives null.
    	    if (monitor == null)
    	    {
    	        monitor = new NullProgressMonitor();
    	    }
    	    
	        Object[] results = getQSYSObjectSubSystem().internalResolveFilterString(filter, monitor);
	        
	        // The subsystem signals errors in-band: a SystemMessageObject in the first slot is
	        // converted into a thrown SystemMessageException.
	        if (results != null && results.length > 0 && results[0] instanceof SystemMessageObject)
	        {
	            throw new SystemMessageException(((SystemMessageObject)results[0]).getSystemMessage());
	        }
			
			return results;
    	}
    	catch (InterruptedException e)
    	{
    		throw e;
    	}
    	catch (InvocationTargetException e)
    	{
    		// Failures inside the subsystem arrive wrapped. A SystemMessageException or
    		// InterruptedException cause is unwrapped so callers see the real type.
    		Throwable inner = e.getCause();
            
    		if (inner instanceof SystemMessageException)
    		{
    			throw (SystemMessageException)inner;
    		}
    		else if (inner instanceof InterruptedException)
    		{
    			throw (InterruptedException)inner;
    		}
    		else 
    		{
				// Any other cause is replaced by EVFC1123, with the filter string as the message
				// details. The cause itself is not kept.
				String msgText = NLS.bind(QSYSServiceMessages.MSG_LISTRETRIEVAL_FAILED, getConnectionName());
				throw new SystemMessageException(new SimpleSystemMessage(
						"com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
						"EVFC1123", 4, //$NON-NLS-1$
						msgText, filter));
    		}
       	}
	}
	/**
	 * This method will return a single library {@link IQSYSLibrary} object with the name
	 * matches the <code>libraryName</code> parameter.
	 * 
	 * @param libraryName the fully qualified name of a library on the host system.
	 * @param monitor an Eclipse progress monitor indicating the status of a long running operation.
	 * @return an {@link IQSYSLibrary} object that has the name of the provided <code>libraryName</code> parameter.
     * @throws SystemMessageException exception is thrown upon error.
     * @throws InterruptedException exception is thrown upon operation cancellation
	 * @see #listLibraries(String, IProgressMonitor)
	 */
	/** The library; checkCacheFirst is not used, as the library is always looked up. */
	public IQSYSLibrary getLibrary(String libraryName, IProgressMonitor monitor, boolean checkCacheFirst) throws SystemMessageException, InterruptedException
	{
		return getLibrary(libraryName, monitor);
	}

	public IQSYSLibrary getLibrary(String libraryName, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
	    // Passing the name as a filter means that wildcards in libraryName are honoured. Only the
	    // first match is returned.
	    IQSYSLibrary[] libs = listLibraries(libraryName, monitor);
	    
        if ((libs != null) && (libs.length >= 1))
            return libs[0];
        
        return null;
	}
	
	/**
	 * This method will return an array of libraries found in the current library list 
	 * of any iSeries job on the host system.
	 * 
	 * @param monitor an Eclipse progress monitor indicating the status of a long running operation
	 * @return an array of {@link IQSYSLibrary}objects
     * @throws SystemMessageException exception is thrown upon error.
     * @throws InterruptedException exception is thrown upon operation cancellation
	 * @see #listLibraries(String, IProgressMonitor)
	 */
	public IQSYSLibrary[] getLibraryList(IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		return getLibraryList(monitor, false);
	}
	
	/**
	 * This method will return an array of libraries found in the current library list 
	 * of any iSeries job on the host system.
	 * 
	 * @param monitor an Eclipse progress monitor indicating the status of a long running operation
	 * @param excludeCurLib if this parameter is set <code>true</code>, then the current library 
	 * 	property would be excuded in the returned library array.
	 * @return an array of {@link IQSYSLibrary} objects
     * @throws SystemMessageException exception is thrown upon error.
     * @throws InterruptedException exception is thrown upon operation cancellation
	 * @see #listLibraries(String, IProgressMonitor)
	 */
	public IQSYSLibrary[] getLibraryList(IProgressMonitor monitor, boolean excludeCurLib) 
		throws SystemMessageException, InterruptedException
	{
		// "*LIBL" asks the host for the job's library list, in list order.
		IQSYSLibrary[] libraries = listLibraries("*LIBL", monitor); //$NON-NLS-1$
		
		// The null that listLibraries returns on an unexpected result type reaches this loop.
		if (excludeCurLib)
		{
			// remove the first library marked as the current library
			for (int index = 0; index < libraries.length; index++)
			{
				// Only the first entry whose subtype ends with "-CUR" is removed. Later entries
				// are kept even if they also carry the marker.
				if (libraries[index].getSubType().endsWith("-CUR")) //$NON-NLS-1$
				{
					IQSYSLibrary[] temp = libraries;
					
					// Rebuilds the array without the matched entry. For example, 4 libraries with
					// the match at index 1 give a new length of 3: temp[0] is copied to slot 0,
					// then temp[2] and temp[3] are shifted down to slots 1 and 2.
					libraries = new IQSYSLibrary[libraries.length - 1]; 
					int i=0;
					for (; i<index; i++)
					{
						libraries[i] = temp[i];
					}
					// The pre-increment skips the matched index before the remaining entries are
					// shifted left by one.
					for (++i; i<temp.length; i++)
					{
						libraries[i-1] = temp[i];
					}
					
					break;
				}
			}
		}
		return libraries;
	}
	
	/**
	 * This method will return an array of libraries based upon the <code>libFilterString</code> parameter.
	 * 
	 * @param libFilterString the string API library filter that allows wildcards (*).
	 * @param monitor an Eclipse progress monitor indicating the status of a long running operation
	 * @param excludeCurLib if this parameter is set <code>true</code>, then the current library 
	 * 	property would be excuded in the returned library array.
	 * @return an array of {@link IQSYSLibrary} objects.
     * @throws SystemMessageException exception is thrown upon error.
     * @throws InterruptedException exception is thrown upon operation cancellation
	 * @see #listLibraries(String, IProgressMonitor)
	 */
	public IQSYSLibrary[] getLibraryList(String libFilterString, IProgressMonitor monitor, boolean excludeCurLib)
			throws SystemMessageException, InterruptedException
	{
		// Same removal of the current library as the "*LIBL" overload, but applied to an arbitrary
		// library filter.
		IQSYSLibrary[] libraries = listLibraries(libFilterString, monitor);
		
		if (excludeCurLib)
		{
			// remove the first library marked as the current library
			for (int index = 0; index < libraries.length; index++)
			{
				if (libraries[index].getSubType().endsWith("-CUR")) //$NON-NLS-1$
				{
					IQSYSLibrary[] temp = libraries;
					
					// The new array is one shorter. The two copy loops below place every element
					// except the one at index.
					libraries = new IQSYSLibrary[libraries.length - 1]; 
					int i=0;
					for (; i<index; i++)
					{
						libraries[i] = temp[i];
					}
					for (++i; i<temp.length; i++)
					{
						libraries[i-1] = temp[i];
					}
					
					break;
				}
			}
		}
		return libraries;
	}
		
    /**
     * This method will return a single current library from the user's profile
     * 
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return a new {@link IQSYSLibrary} object the is the library defined in the user's user profile
     * @throws SystemMessageException exception is thrown upon error.
     * @throws InterruptedException exception is thrown upon operation cancellation
     */
    public IQSYSLibrary getCurrentLibrary(IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        // "*CURLIB" resolves to the job's current library. An empty result gives null.
        IQSYSLibrary[] libs = listLibraries("*CURLIB", monitor); //$NON-NLS-1$
        
        if ((libs != null) && (libs.length >= 1))
        {
        	return libs[0];
        }
        
        return null;
    }
    
    /**
     * This method will return an array of objects based upon the <code>libraryNameFilter</code> parameter.
     * All objects types found in the provided library will be returned.
     * 
     * @param libraryNameFilter the fully qualified name of an library on the host system.
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSObject} objects
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #listObjects(String, String, IProgressMonitor)
     */
    public IQSYSObject[] listObjects(String libraryNameFilter, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        // "*" as the object name matches every object in the library.
        return listObjects(libraryNameFilter, "*", monitor); //$NON-NLS-1$
    }

    /**
     * This method will return an array of objects based upon the <code>libraryNameFilter</code> and <code>objectNameFilter</code> parameters.
     * All objects types found in the provided library and matching the 
     * providing object name will be returned.
     * 
     * @param libraryNameFilter the fully qualified name of an library on the host system.
     * @param objectNameFilter the fully qualified name of an object on the host system.
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSObject} objects
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #listObjects(String, String, String[], IProgressMonitor)
     */
    public IQSYSObject[] listObjects(String libraryNameFilter, String objectNameFilter, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        // Null types means no type restriction is put on the filter.
        return listObjects(libraryNameFilter, objectNameFilter, null, monitor);
    }
    
    /**
     * This method will return an array of objects based upon the <code>libraryNameFilter</code>,
     *  <code>objectNameFilter</code> and <code>objectTypes</code> parameters.
     * All objects types found in the provided library, matching the 
     * providing object name and matching provided object types will be returned.
     * 
     * @param libraryNameFilter the fully qualified name of an library on the host system.
     * @param objectNameFilter the fully qualified name of an object on the host system.
     * @param objectTypes an array of strings representing valid object types (and each elemnt must be uppercase and
     *        start with an "*" character)
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSObject} objects
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     */
    public IQSYSObject[] listObjects(String libraryNameFilter, String objectNameFilter, String[] objectTypes, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        ISeriesObjectFilterString objectFilter = new ISeriesObjectFilterString();
        
        objectFilter.setLibrary(libraryNameFilter);
        
        if (objectNameFilter != null)
        {
            objectFilter.setObject(objectNameFilter);
        }
        
        if (objectTypes != null)
        {
            // A single type is set with setObjectType and several with setObjectTypes. An empty
            // array falls into the multi-type setter.
            if (objectTypes.length == 1)
            {
                objectFilter.setObjectType(objectTypes[0]);
            }
            else
            {
                objectFilter.setObjectTypes(objectTypes);
            }
        }
        
        Object[] results = internalResolveList(objectFilter.toString(), monitor);
        
        if (results instanceof IQSYSObject[])
        {
            return (IQSYSObject[]) results;
        }        
        
        QSYSSubSystemPlugin.logError(
                "IBMiConnection.listObjects: unexpected return type: " + results); //$NON-NLS-1$
        
        return null;
    }
    
    /**
     * This method will return a single object based upon the <code>libraryName</code>,
     *  <code>objectName</code> and <code>type</code> parameters. This method is the same 
     *  as a getObject on the host system
     *  
     * @param libraryName the fully qualified name of an library on the host system.
     * @param objectName the fully qualified name of an object on the host system.
     * @param type the type of object
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an {@link IQSYSObject} object
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #listObjects(String, String, IProgressMonitor)
     */
    public IQSYSObject getObject(String libraryName, String objectName, String type, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        IQSYSObject[] objects = null;
        
        // The one type is wrapped in an array, so the single-type branch of listObjects is used.
        // Only the first match is returned.
        objects = listObjects(libraryName, objectName, new String[] {type}, monitor);
        
        if ((objects != null) && (objects.length >= 1))
        {
            return objects[0];
        }
        
        return null;
    }

    /**
     * This method will return a single file object based upon the <code>libraryName</code>,
     *  and <code>fileName</code> parameters. This method is the same 
     *  as a getFile on the host system
     *  
     * @param libraryName the fully qualified name of an library on the host system.
     * @param fileName the fully qualified name of a file on the host system.
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an {@link IQSYSFile} object
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #getObject(String, String, String, IProgressMonitor)
     */
    public IQSYSFile getFile(String libraryName, String fileName, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        // The cast assumes the subsystem represents "*FILE" objects as IQSYSFile. Otherwise a
        // ClassCastException is thrown.
        return (IQSYSFile) getObject(libraryName, fileName, "*FILE", monitor); //$NON-NLS-1$
    }

    /**
     * This method will return an array of objects based upon the <code>libraryName</code> and <code>fileName</code> parameters.
     * All objects types found in the provided library and providing file name will be returned.
     * 
     * @param libraryName the fully qualified name of an library on the host system
     * @param fileName the fully qualified name of an file on the host system
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSMember} objects
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #listMembers(String, String, String, String[], IProgressMonitor)
     */
    public IQSYSMember[] listMembers(String libraryName, String fileName, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        return listMembers(libraryName, fileName, null, null, monitor);
    }

    /**
     * This method will return an array of objects based upon the <code>libraryName</code>, <code>fileName</code> 
     * and <code>memberName</code> parameters.
     * All objects types found in the provided library, provided file name and 
     * provided member name will be returned.
     * 
     * @param libraryName the fully qualified name of an library on the host system
     * @param fileName the fully qualified name of an file on the host system
     * @param memberName the fully qualified name of an member on the host system
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSMember} objects
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #listMembers(String, String, String, String[], IProgressMonitor)
     */
    public IQSYSMember[] listMembers(String libraryName, String fileName, String memberName, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        return listMembers(libraryName, fileName, memberName, null, monitor);
    }

    /**
     * This method will return an array of objects based upon the <code>libraryName</code>, <code>fileName</code>, 
     * <code>memberName</code> and <code>types</code> parameters.
     * All objects types found in the provided library, provided file name ,  
     * provided member name and provided member types will be returned.
     * 
     * @param libraryName the fully qualified name of an library on the host system
     * @param fileName the fully qualified name of an file on the host system
     * @param memberName the fully qualified name of an member on the host system
     * @param types the array of member types
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSMember} objects
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     */
    public IQSYSMember[] listMembers(String libraryName, String fileName, String memberName, String[] types, IProgressMonitor monitor) 
                    throws SystemMessageException, InterruptedException
    {
        ISeriesMemberFilterString filter = new ISeriesMemberFilterString();
        
        filter.setLibrary(libraryName);
        filter.setFile(fileName);
        // Null member name and types are passed straight to the filter, which decides what null
        // means.
        filter.setMember(memberName);
        filter.setMemberTypes(types);
        
        Object[] results = internalResolveList(filter.toString(), monitor);
        
        if (results instanceof IQSYSMember[])
        {
            return (IQSYSMember[]) results;
        }        
        
        QSYSSubSystemPlugin.logError(
                "IBMiConnection.listMembers: unexpected return type: " + results); //$NON-NLS-1$
        
        return null;

    }
    
    /**
     * This method will return an array of record descriptions based upon the <code>library</code>
     *  and <code>file</code> parameters. This method is the same 
     *  as a getFileRecord on the host system
     *  
     * @param library the fully qualified name of an library on the host system.
     * @param file the file (or field) name on the host system
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSFileRecordFormat} objects
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #listRecords(String, String, String, IProgressMonitor)
     */
    public IQSYSFileRecordFormat[] listRecords(String library, String file, IProgressMonitor monitor) 
                   throws SystemMessageException, InterruptedException
    {
        return listRecords(library, file, null, monitor);
    }

    /**
     * This method will return an array of record descriptions based upon the <code>library</code>
     *  and <code>file</code> parameters. This method is the same 
     *  as a getFileRecord on the host system
     *  
     * @param library the fully qualified name of an library on the host system.
     * @param file the file (or field) name on the host system
     * @param record the record name on the host system
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSFileRecordFormat} objects
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #getFileRecord(String, String, String, IProgressMonitor)
     */
    public IQSYSFileRecordFormat[] listRecords(String library, String file, 
                  String record, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        // Null library or file returns null without contacting the host, rather than throwing.
        if (library == null)
            return null;
        if (file == null)
            return null;

        ISeriesRecordFilterString filter = new ISeriesRecordFilterString();
        
        filter.setLibrary(library);
        filter.setFile(file);
        
        // A null record leaves the filter's record part unset.
        if (record != null)
        {
            filter.setRecord(record);
        }
        
        Object[] results = internalResolveList(filter.toString(), monitor);
        
        if (results instanceof IQSYSFileRecordFormat[])
        {
            return (IQSYSFileRecordFormat[]) results;
        }        
        
        QSYSSubSystemPlugin.logError(
                "IBMiConnection.listRecords: unexpected return type: " + results); //$NON-NLS-1$
        
        return null;

    }
    
    /**
     * This method will return the first record description based upon the <code>libraryName</code>,
     *  <code>fileName</code> and <code>recordName</code> parameters.
     *  
     * @param libraryName the fully qualified name of an library on the host system.
     * @param fileName the file name on the host system
     * @param recordName the record name on the host system
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an {@link IQSYSFileRecordFormat} object
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #listRecords(String, String, String, IProgressMonitor)
     */
    public IQSYSFileRecordFormat getFileRecord(String libraryName, String fileName, String recordName, 
                  IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        IQSYSFileRecordFormat[] record = listRecords(libraryName, fileName, recordName, monitor);
        
        if ((record != null) && (record.length >= 1))
        {
            return record[0];
        }
        
        return null;
    }
    
    /**
     * This method will return an array of field descriptions based upon the <code>library</code>
     *  and <code>file</code> parameters.
     *  
     * @param library the fully qualified name of an library on the host system.
     * @param file the file (or field) name on the host system
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSFileField} objects
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #listFields(String, String, String, IProgressMonitor)
     * @see #listFields(String, String, String, String, IProgressMonitor)
     */
    public IQSYSFileField[] listFields(String library, String file, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        // "*" selects all record formats of the file.
        return listFields(library, file, "*", null, monitor); //$NON-NLS-1$
    }

    /**
     * This method will return an array of field descriptions based upon the <code>library</code>,
     *  <code>file</code> and <code>record</code> parameters.
     *  
     * @param library the fully qualified name of an library on the host system.
     * @param file the file (or field) name on the host system
     * @param record the record name on the host system
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSFileField} objects
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #listFields(String, String, String, String, IProgressMonitor)
     */
    public IQSYSFileField[] listFields(String library, String file, String record, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        return listFields(library, file, record, null, monitor);
    }

    /**
     * This method will return an array of field descriptions based upon the <code>library</code>,
     *  <code>file</code>, <code>record</code> and <code>field</code> parameters.
     *  
     * @param library the fully qualified name of an library on the host system.
     * @param file the file (or field) name on the host system
     * @param record the record name on the host system
     * @param field the field name on the host system
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return an array of {@link IQSYSFileField} objects
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     */
    public IQSYSFileField[] listFields(String library, String file, String record, 
                   String field, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        // Same early null return as listRecords: no host call is made for a missing library or
        // file.
        if (library == null)
            return null;
        if (file == null)
            return null;

        ISeriesFieldFilterString filter = new ISeriesFieldFilterString();
        
        filter.setLibrary(library);
        filter.setFile(file);
        
        if (record != null)
        {
            filter.setRecord(record);
        }
        
        if (field != null)
        {
            filter.setField(field);
        }

        Object[] results = internalResolveList(filter.toString(), monitor);
        
        if (results instanceof IQSYSFileField[])
        {
            return (IQSYSFileField[]) results;
        }        
        
        QSYSSubSystemPlugin.logError(
                "IBMiConnection.listFields: unexpected return type: " + results); //$NON-NLS-1$
        
        return null;
    }

    /**
     * The string array of filtered object names that match name and type filters.
     * 
     * @see QSYSObjectSubSystem#listObjectNames(String, String, String[], IProgressMonitor)
     */
    public String[] listObjectNames(String library, String nameFilter, 
                       String[] typeFilters, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        // Unlike the list methods above, the name-only listings delegate directly, with no
        // result-type checking or exception unwrapping.
        return getQSYSObjectSubSystem().listObjectNames(library, nameFilter, typeFilters, monitor);
    }
    
    /**
     * The string array of library names that match the name filter.
     * 
     * @see QSYSObjectSubSystem#listLibraryNames(String, IProgressMonitor)
     */
    public String[] listLibraryNames(String nameFilter, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        return getQSYSObjectSubSystem().listLibraryNames(nameFilter, monitor);
    }
    
    /**
     * The string array of filtered member names that match name and type filters.
     * 
     * @see QSYSObjectSubSystem#listMemberNames(String, String, String, String[], IProgressMonitor)
     */
	public String[] listMemberNames(String library, String file, 
		                       String memberFilter, String[] typeFilters, 
		                       IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
	    return getQSYSObjectSubSystem().listMemberNames(library, file, memberFilter, typeFilters, monitor); 
	}

    /**
     * This method will return the first member based upon the <code>libraryName</code>,
     *  <code>fileName</code> and <code>memberName</code> parameters.
     *  
     * @param libraryName the fully qualified name of an library on the host system.
     * @param fileName the file (or field) name on the host system.
     * @param memberName the member name on the host system.
     * @param monitor an Eclipse progress monitor indicating the status of a long running operation
     * @return a {@link IQSYSMember} object
     * @throws SystemMessageException exception is thrown upon error
     * @throws InterruptedException exception is thrown upon operation cancellation
     * @see #listMembers(String, String, String, IProgressMonitor)
     */
    public IQSYSMember getMember(String libraryName, String fileName, String memberName, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
        IQSYSMember[] members = listMembers(libraryName, fileName, memberName, monitor);
        
        if ((members != null) && (members.length >= 1))
        {
            return members[0];
        }
        
        return null;
    }
    
    public String getProfileName()
    {
        return connection.getSystemProfileName();
    }

    /**
     * This method will return the RSE connection name (alias name) in the RSE model.
     * 
     * @return the connection's name.
     */
    public String getConnectionName()
    {
        return connection.getAliasName();
    }

    public String getHostName()
    {
    	return connection.getHostName();
    }
    
    public String getAuxiliaryStoragePoolName()
    {
    	String result = null;
    	// The ASP name is stored in the host's persistent property set. Null means either that the
    	// set or the property is absent.
    	IPropertySet ps = connection.getPropertySet("com.ibm.etools.iseries.connection.properties"); //$NON-NLS-1$
    	if (ps != null)
    	{
    		IProperty aspName = ps.getProperty("auxiliaryStoragePoolName"); //$NON-NLS-1$
    		if (aspName != null)
    			result = aspName.getValue();
    	}
    	return result;
    }
    
    public void setAuxiliaryStoragePoolName(String auxiliaryStoragePoolName)
    {
    	// The decision table is: old and new equal gives LEAVE, new null gives CLEAR, and
    	// otherwise SET. The host is committed only when something changes.
    	String oldName = getAuxiliaryStoragePoolName();
    	String newName = auxiliaryStoragePoolName;
    	PropertyAction action = PropertyAction.LEAVE;
    	
    	if (oldName != null)
    	{
    		if (newName != null)
    		{
    			if (!oldName.equals(newName))
    				action = PropertyAction.SET;
    		}
    		else
				action = PropertyAction.CLEAR;
    	}
    	else
    	{
    		if (newName != null)
    			action = PropertyAction.SET;
    	}
    	
    	if (action != PropertyAction.LEAVE)
    	{
    		IPropertySet ps = connection.getPropertySet("com.ibm.etools.iseries.connection.properties"); //$NON-NLS-1$
	    	switch (action)
	    	{
	    		case SET:
	    			// The property set is created on the first SET. addProperty is called with the
	    			// new value, and the change is then committed so it persists.
	    			if (ps == null)
	    				ps = connection.createPropertySet("com.ibm.etools.iseries.connection.properties"); //$NON-NLS-1$
	    			ps.addProperty("auxiliaryStoragePoolName", newName, PropertyType.getStringPropertyType()); //$NON-NLS-1$
	    			connection.commit();
	    			break;
	    		case CLEAR:
	    			// CLEAR without an existing set has nothing to remove, so nothing is
	    			// committed.
	    			if (ps != null)
	    			{
	    				ps.removeProperty("auxiliaryStoragePoolName"); //$NON-NLS-1$
	    				connection.commit();
	    			}
	    			break;
	    		default:
	    			break;
	    	}
    	}
    }

    public String getUserID()
    {
        IConnectorService system = getConnectorService();
        
        // While connected, the user id comes from the live connector service. Otherwise the
        // subsystem's configured user id is used.
        if (system != null && system.isConnected()){
        	return system.getUserId();
        }
        return getQSYSObjectSubSystem().getUserId();
    }
    
    public String getConnectionCCSID()
    {
    	String result = null;
    	IPropertySet ps = connection.getPropertySet("com.ibm.etools.iseries.connection.properties"); //$NON-NLS-1$
    	if (ps != null)
    	{
    		IProperty connectionCCSID = ps.getProperty("connectionCCSID"); //$NON-NLS-1$
    		if (connectionCCSID != null)
    			result = connectionCCSID.getValue();
    	}
    	return result;
    }
    
    /**
     * The CCSID new connections start with: the value of the system property
     * "com.ibm.etools.iseries.connection.ccsid" (e.g. -Dcom.ibm.etools.iseries.connection.ccsid=37 at
     * start-up) when it is a CCSID (a number from 1 to 65535); otherwise null (no default).
     */
    public static String getDefaultCCSID()
    {
    	String ccsid = System.getProperty("com.ibm.etools.iseries.connection.ccsid"); //$NON-NLS-1$
    	if (ccsid == null || !ccsid.trim().matches("[0-9]{1,5}")) //$NON-NLS-1$
    		return null;
    	ccsid = ccsid.trim();
    	int value = Integer.parseInt(ccsid);
    	return (value >= 1 && value <= 65535) ? ccsid : null;
    }

    /** The 5250 session (.hod/.bchx file) stored on the connection; "" when none. */
    public String getConnectionHodPath()
    {
    	IPropertySet ps = connection.getPropertySet("com.ibm.etools.iseries.connection.properties"); //$NON-NLS-1$
    	String path = (ps == null) ? null : ps.getPropertyValue("connectionHodPath"); //$NON-NLS-1$
    	return (path == null) ? "" : path; //$NON-NLS-1$
    }

    /** Whether the connection's own 5250 session file is to be used (false when never set). */
    public boolean getConnectionHodEnabled()
    {
    	IPropertySet ps = connection.getPropertySet("com.ibm.etools.iseries.connection.properties"); //$NON-NLS-1$
    	return ps != null && Boolean.parseBoolean(ps.getPropertyValue("connectionHodEnabled")); //$NON-NLS-1$
    }

    public void setConnectionCCSID(String connectionCCSID)
    {
    	// Same LEAVE/SET/CLEAR decision as the ASP name, applied to the connectionCCSID property.
    	String oldCCSID = getConnectionCCSID();
    	String newCCSID = connectionCCSID;
    	PropertyAction action = PropertyAction.LEAVE;
    	
    	if (oldCCSID != null)
    	{
    		if (newCCSID != null)
    		{
    			if (!oldCCSID.equals(newCCSID))
    				action = PropertyAction.SET;
    		}
    		else
				action = PropertyAction.CLEAR;
    	}
    	else
    	{
    		if (newCCSID != null)
    			action = PropertyAction.SET;
    	}
    	
    	if (action != PropertyAction.LEAVE)
    	{
    		IPropertySet ps = connection.getPropertySet("com.ibm.etools.iseries.connection.properties"); //$NON-NLS-1$
	    	switch (action)
	    	{
	    		case SET:
	    			// The property set is created lazily on the first SET and the host is
	    			// committed right after the change.
	    			if (ps == null)
	    				ps = connection.createPropertySet("com.ibm.etools.iseries.connection.properties"); //$NON-NLS-1$
	    			ps.addProperty("connectionCCSID", newCCSID, PropertyType.getStringPropertyType()); //$NON-NLS-1$
	    			connection.commit();
	    			break;
	    		case CLEAR:
	    			if (ps != null)
	    			{
	    				ps.removeProperty("connectionCCSID"); //$NON-NLS-1$
	    				connection.commit();
	    			}
	    			break;
	    		default:
	    			break;
	    	}
    	}
    }
    
	public AS400 getAS400ToolboxObject() throws SystemMessageException
	{	
		return getAS400ToolboxObject(false);
	}
	
	/**
	 * This method returns a IBM Toolbox library (jt400.jar) host iSeries Server (AS400) object
	 * 
	 * @param createNew if this parameter is set to <code>true</code> then a new {@link AS400}
	 * object is built from the connection's object and initialized with the initial library list,
	 * current library and initial command of the command subsystem.<br/>
	 * <br/>
	 * 
	 * However, if this parameter is set to <code>false</code> then the IBM Toolbox 
	 * object that is used by the plugin is returned.
	 * 
	 * @return {@link AS400} object of the IBM Toolbox library.
	 * @throws SystemMessageException exception is thrown upon error
	 * @see IToolboxSessionProvider#getAS400()
	 */
	public AS400 getAS400ToolboxObject(boolean createNew) throws SystemMessageException
	{	
		// Connects on demand. A failed connect propagates as a SystemMessageException before any
		// toolbox object is touched.
		if (isConnected() == false)
			connect();
		
		ISubSystem ss = getQSYSObjectSubSystem();
		IConnectorService service = ss.getConnectorService();
		// The shared toolbox session used by the plugin. With createNew false, this exact object
		// is returned.
		AS400 as400 = ((IToolboxSessionProvider) service).getAS400();
		
		if (createNew)
		{
			// Copy-constructs a separate AS400 from the shared session. The setup below affects
			// only this copy's server job.
			as400 = new AS400(as400);
			
			try
			{
				// No toolbox sign-on dialogs may appear for this copy.
				as400.setGuiAvailable(false);
				
				// obtain the server job used by the new AS400 object
				ProgramCall pgm = new ProgramCall(as400); 
				
				Job job = pgm.getServerJob();
        
				// The job's current inquiry-message reply setting is saved so it can be restored
				// after the setup commands.
				String prvInqMsgRplyValue = (String)job.getValue(Job.INQUIRY_MESSAGE_REPLY);        
				
				// run the commands                            
				job.setValue(Job.INQUIRY_MESSAGE_REPLY, "*DFT"); //$NON-NLS-1$
				// Commits the "*DFT" reply before running commands. Inquiry messages raised by the
				// commands then take their default reply instead of waiting for an answer.
				job.commitChanges();
				
				CommandCall cmd = new CommandCall(as400);
				
				QSYSCommandSubSystem cmdSS = getCommandSubSystem();
				
				// The order matters: library list entries are added first, then the current
				// library is set, then the initial command runs. This lets the initial command
				// rely on both.
				IInitialLibraryListEntry[] libl = cmdSS.getInitialSystemLibraryList();
				
				if (libl != null)
				{
					for (int loop = 0; loop < libl.length; loop++)
					{
						// Each entry becomes "ADDLIBLE <lib> <position>". A failing entry is only
						// logged, and the remaining entries are still added.
						String cmdString = "ADDLIBLE " + libl[loop].getLibrary() + " " + libl[loop].getPosition(); //$NON-NLS-1$ //$NON-NLS-2$
						
						if (cmd.run(cmdString) == false)
						{
							writeMessagesToLog(cmd.getMessageList());
						}
					}
				}
				
				String curlib = cmdSS.getInitialCurlib();
				// A blank value or the value that means the user profile's own current library
				// skips CHGCURLIB.
				if (curlib != null && !curlib.trim().equals("") && !curlib.equals(QSYSCommandResources.RESID_COMMUNICATIONS_USRPRF)) //$NON-NLS-1$
				{
					String cmdString = "CHGCURLIB " + curlib; //$NON-NLS-1$
					
					if (cmd.run(cmdString) == false)
					{
						writeMessagesToLog(cmd.getMessageList());
					}					
				}
				
				String cmdString = cmdSS.getInitialCommand();
				// A blank initial command is skipped. A failing command is logged, not thrown.
				if (cmdString != null && !cmdString.trim().equals("")) //$NON-NLS-1$
				{
					if (cmd.run(cmdString) == false)
					{
						writeMessagesToLog(cmd.getMessageList());
					}	
				}
				
				QSYSObjectSubSystem objectSS = getQSYSObjectSubSystem();
				String ccsidMappings = objectSS.getCCSIDMappings();
				
				// The CCSID mappings configured on the object subsystem are handed to the service
				// as part of preparing the new session.
				objectSS.setCCSIDMappingsForService(ccsidMappings);
				
				// restore the INQMSGRPY value
				job.setValue(Job.INQUIRY_MESSAGE_REPLY, prvInqMsgRplyValue);                           
			}
			catch (Exception e)
			{
				// Any setup failure is logged and passed to the connector service's network-error
				// handling. The copied object is still returned, possibly only partly set up.
				QSYSSubSystemPlugin.logError(
						"ISeriesConnection.getAS400ToolboxObject()", e); //$NON-NLS-1$
				 ((ToolboxConnectorService) getConnectorService()).handleNetworkError(e);
			}
		}
		
		return as400;
	}
	
	private void writeMessagesToLog(AS400Message[] msgs)
	{
		// One log entry is written per host message returned by the failed command.
		for (int loop = 0; loop < msgs.length; loop++)
		{
			QSYSSubSystemPlugin.logError(
					"ISeriesConnection.getAS400ToolboxObject() error running command: " + //$NON-NLS-1$
					msgs[loop].toString(),
					null);
		}
	}
	
	public IQSYSMessageDescription getMessageDescription (String msgFileLibrary, String msgFileName, String msgID) throws SystemMessageException, InterruptedException
	{
	    // The null monitor is replaced by internalResolveList. A missing message file becomes
	    // RSEF1006 instead of null.
	    IQSYSMessageFile msgFile = (IQSYSMessageFile) getObject(msgFileLibrary, msgFileName, "*MSGF", null); //$NON-NLS-1$
	    
	    if (msgFile == null)
	    {
	        String msgTxt = NLS.bind(SystemFileResources.FILEMSG_FILE_NOTFOUND, msgFileLibrary + "/" + msgFileName); //$NON-NLS-1$
	        SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "RSEF1006", 4, msgTxt); //$NON-NLS-1$ //$NON-NLS-2$
	        
	        throw new SystemMessageException(msg);	        
	    }
	    
	    // msgID is passed through unchecked. The message file decides the result for an unknown
	    // id.
	    try
	    {
	        return msgFile.getMessageDescription(msgID, null);
	    }
	    catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException e)
	    {
	        // the QSYS services report their own message type: passed on as an RSE message
	        throw new SystemMessageException(new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", 4, e.getMessage())); //$NON-NLS-1$
	    }
	}
	
	private void handleException(String context, Exception e) throws SystemMessageException
	{
		// Every exception is logged before it is translated.
		QSYSSubSystemPlugin.logError(
				"ISeriesConnection." + context, e); //$NON-NLS-1$
		
		if (e instanceof SystemMessageException)
		{
			throw (SystemMessageException) e;
		}
		else if (e instanceof InterruptedException)
		{
			// An interrupt is reported as an operation cancel with RSEG1067.
			String msgTxt = CommonMessages.MSG_OPERATION_CANCELLED;
			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "RSEG1067", 4, msgTxt); //$NON-NLS-1$ //$NON-NLS-2$
	        
	        throw new SystemMessageException(msg);	        
		}
		else
		{
			// Any other exception is wrapped in RSEO1012, with the exception's message substituted
			// in.
			SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEO1012"); //$NON-NLS-1$
			msg.makeSubstitution(e.getMessage());
			throw new SystemMessageException(msg);
		}

	}
	
	/**
	 * @return the cache manager instance for this ISeries connection
	 */
	public IQSYSCacheManager getCacheManager()
	{
		IHost host = getHost();
		// The cache manager is obtained per host from the factory, not stored on this object.
		return CacheManagerFactory.getCacheManager(host);
	}
	
	/**
	 * Returns the connector service associated with this connection.
	 * @return The connector service.
	 */
	public IConnectorService getConnectorService()
	{
		return getQSYSObjectSubSystem().getConnectorService();
	}
	
	/**
	 * Returns the SSH service.
	 * 
	 * @return The SSH service.
	 */
	public IBMiSSHService getSSHService()
	{
		IBMiSSHService sshService = null;
		IConnectorService connectorService = this.getConnectorService();
		
		// Connector services that are not ToolboxConnectorService have no SSH service, and null is
		// returned for them.
		if (connectorService instanceof ToolboxConnectorService){
			sshService = ((ToolboxConnectorService)connectorService).getSSHService();
		}
		return sshService;
	}
	
	/*
	 * listJobs
	 */
	public IQSYSJob[] listJobs(ISeriesJobFilterString filter, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
    	try
    	{
    	    if (monitor == null)
    	    {
    	        monitor = new NullProgressMonitor();
    	    }
    	    
	        // Same in-band error convention as internalResolveList: a SystemMessageObject in the
	        // first slot is thrown.
	        Object[] results = getQSYSJobSubSystem().listJobs(filter.toString(), monitor);
	        
	        if (results != null && results.length > 0 && results[0] instanceof SystemMessageObject)
	        {
	            throw new SystemMessageException(((SystemMessageObject)results[0]).getSystemMessage());
	        }
	        
	        // Only a real IQSYSJob[] is returned. Any other result type is logged and null is
	        // returned.
	        if (results instanceof IQSYSJob[])
	        {
	            return (IQSYSJob[]) results;
	        }        
	        
	        QSYSSubSystemPlugin.logError(
	                "IBMiConnection.listJobs: unexpected return type: " + results); //$NON-NLS-1$
	        
	        return null;
    	}
    	catch (InterruptedException e)
    	{
    		throw e;
    	}
    	catch (InvocationTargetException e)
    	{
    		Throwable inner = e.getCause();
            
    		if (inner instanceof SystemMessageException)
    		{
    			throw (SystemMessageException)inner;
    		}
    		else if (inner instanceof InterruptedException)
    		{
    			throw (InterruptedException)inner;
    		}
    		else 
    		{
				// Unknown wrapped causes become EVFC1123, with the filter text as the details.
				String msgText = NLS.bind(QSYSServiceMessages.MSG_LISTRETRIEVAL_FAILED, getConnectionName());
				throw new SystemMessageException(new SimpleSystemMessage(
						"com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
						"EVFC1123", 4, //$NON-NLS-1$
						msgText, filter.toString()));
    		}
       	}
	}

    /*
     * getQSYSJob 
     */
    public IQSYSJob getQSYSJob(String jobNumber, String userName, String jobName, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
	    ISeriesJobFilterString fs= new ISeriesJobFilterString();
	    // All three parts go into one job filter. Only the first matching job is returned.
	    fs.setNumber(jobNumber);
	    fs.setUser(userName);
	    fs.setName(jobName);
	    IQSYSJob jobs[] = listJobs(fs, monitor);
	    if ((jobs != null) && (jobs.length >= 1))
	        return jobs[0];
	    else
	        return null;
    }
    
    /*
     * getQSYSJob 
     */
    public IQSYSJob getQSYSJob(ISeriesJobFilterString jobNameFilter, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
    {
	    IQSYSJob jobs[] = listJobs(jobNameFilter, monitor);
	    if ((jobs != null) && (jobs.length >= 1))
	        return jobs[0];
	    else
	        return null;
    }
    
	/**
	 * This method returns an {@link IQSYSJob} object representing the server job.
	 * 
	 * @return the server job {@link IQSYSJob} object
	 * @throws SystemMessageException exception is thrown upon error
	 */
	public IQSYSJob getServerJob(IProgressMonitor monitor) throws SystemMessageException
	{
		return getQSYSJobSubSystem().getServerJob(monitor);
	}   
    
	/**
	 * This method returns true if the host iSeries is using an editing DBCS 
	 * enabled language. If the host is using a non-DBCS language the return 
	 * value is false.
	 * 
	 * @return true if the host is running in an DBCS enabled language, else false 
	 * is returned
	 */
	public boolean isDBCSEnabled() throws SystemMessageException
	{
	    String qigc = getQSYSJobSubSystem().getSystemInfoProperty("QIGC"); //$NON-NLS-1$
		// The system value QIGC reads "1" on DBCS-capable systems. Any other value counts as not
		// DBCS. A null value would throw here.
		if (qigc.equals("1"))  //DBCS  //$NON-NLS-1$
			return true;
		return false;
	}
	
	/**
	 * This method returns an {@link IISeriesEditDescriptionsInfo} object representing the edit
	 * descriptions of the host iSeries.
	 * @see #isDBCSEnabled()
	 */
	public IISeriesEditDescriptionsInfo getEditDescriptions() throws SystemMessageException
	{
		return getQSYSJobSubSystem().getEditDescriptions();
	}
	
	/**
	 * This method will check the provided <code>libray</code>, <code>object</code> and <code>objType</code>
	 * check to see if the current user has access to the object based upon the object 
	 * type and object authority list.
	 * 
	 * @param library The name of the library or * CURLIB
	 * @param object The name of the object or * ALL
	 * @param objType The object type (*FILE, *CMD, *PGM, etc)
	 * @param authList an array of various system authority's to check against. For example, <br />
	 * <code>
	 * String[] authList = new String[] {"*ANY", "*ALTER", "*DELETE", "*EXCLUDE", "*ALL"};
	 * </code>
	 * @return <code>true</code> if the current user has authority for the provided library and object,
	 *         else <code>false</code> will be returned.
	 * @throws SystemMessageException exception is thrown upon error
	 */
	public boolean checkAuthority(String library,
							      String object,
							      String objType,							      
							      String[] authList) throws SystemMessageException
	{
		// A null or empty authority list returns true without asking the host.
		if (authList != null && authList.length > 0) {
			// The authorities are concatenated with no separator, sized at 10 characters per
			// entry. For example {"*ALTER", "*DELETE"} becomes "*ALTER*DELETE".
			StringBuffer buffer = new StringBuffer(10 * authList.length);
			for (int i = 0; i < authList.length; i++) {
				buffer.append(authList[i]);
			}
			return checkAuthority(library, object, objType, buffer.toString());
		}
		return true;
	}
	
	/**
	 * This method will check the provided <code>libray</code>, <code>object</code> and <code>objType</code>
	 * check to see if the current user has access to the object based upon the object 
	 * type and object authority list.
	 * 
	 * @param library The name of the library or * CURLIB
	 * @param object The name of the object or * ALL
	 * @param objType The object type (*FILE, *CMD, *PGM, etc)
	 * @param authList an string containing system authority's to check against.
	 * @return <code>true</code> if the current user has authority for the provided library and object,
	 *         else <code>false</code> will be returned.
	 * @throws SystemMessageException exception is thrown upon error
	 */
    public boolean checkAuthority(String library,
		      String object,
		      String objType,							      
		      String authList) throws SystemMessageException
    {
    	return this.getQSYSObjectSubSystem().checkAuthority(library, object, objType,  authList);
    }
    
	/**
	 * This method returns the local address used to connect to the host iSeries.
	 * 
	 * @return {@link InetAddress} of the local address.
	 */
    public InetAddress getLocalAddress()
    {
    	InetAddress localAddress = null;
    	
        try
        {
            // A short-lived socket to port 449 on the host reveals which local interface routes to
            // it. The socket is closed right after the address is read.
            Socket socket = new Socket(getHostName(), 449);
            localAddress = socket.getLocalAddress();
            socket.close();
        }
        catch (Exception e)
        {
        	// Any failure, such as the host being unreachable or the port being closed, is logged,
        	// and null is returned.
        	QSYSSubSystemPlugin.logError(
        			"ISeriesConnection.getLocalAddress():  " + //$NON-NLS-1$
        			"Unable to retrieve local address from remote system", e); //$NON-NLS-1$
		}
		
        return localAddress;
    }   

	/**
	 * Returns the interactive server job associated with this iSeries host
	 * connection.
	 * 
	 * @return the server job associated with the interactive job or an
	 *         unfound interactive job, excpetion is thrown.
	 * @throws SystemMessageException
	 *             unfound interactive job, exception is thrown.
	 */
	public QSYSRSEInteractiveJob getInteractiveServerJob() throws SystemMessageException {

		String jobName = this.getCommandSubSystem().getInteractiveJobName();

		// With no interactive job associated yet, the user is asked to start one through the
		// communications daemon.
		if (jobName == null) {

			SystemCommunicationsDaemon daemon = SystemCommunicationsDaemon.getInstance();

			// Ensure daemon is started.
			if (!daemon.isRunning()) {
				// The daemon must be running before the prompt, so that a job started by the user
				// can register back.
				daemon.startDaemon();
			}

			InteractiveJobSystemMessageHelper msgHelper = InteractiveJobSystemMessageHelper.getInteractiveJobNotAvailableHelper(this.getHost());

			// The prompt is a dialog, so it runs on the UI thread. syncExec blocks here until the
			// user answers.
			Display.getDefault().syncExec(msgHelper);

			// Any button other than OK aborts with EVFM1010 at severity 1.
			if (msgHelper.getButtonPressedId() != -1) { // -1 index means ok was
														// pressed

				String msgText = NLS.bind(QSYSCommandResources.MSG_CMD_NO_INTJOB, this.getConnectionName());
				String msgDetails = QSYSCommandResources.MSG_CMD_NO_INTJOB_DETAILS;

				SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFM1010", //$NON-NLS-1$ //$NON-NLS-2$
						1, msgText, msgDetails);
				throw new SystemMessageException(msg);
			}

			// The name is read again after OK, in case the user started the job meanwhile. It may
			// still be null.
			jobName = this.getCommandSubSystem().getInteractiveJobName();
		}

		try {
			// On the UI thread the job list is fetched directly. From other threads, syncExec
			// marshals the call onto the UI thread and waits.
			if (Display.getCurrent() != null) {
				jobs = getQSYSJobSubSystem().listJobs(jobName, null);
			} else {
				final String _jobName = jobName;
				Display.getDefault().syncExec(new Runnable() {
					public Object[] _jobs;

					@Override
					public void run() {
						// Exceptions inside the runnable are only logged. The outcome is then
						// decided by the check on jobs below.
						try {
							IBMiConnection.this.jobs = IBMiConnection.this.getQSYSJobSubSystem().listJobs(_jobName, null);
						} catch (Exception e) {
							QSYSSubSystemPlugin.logError("IBMiConnection#getInteractiveServerJob (anonymous class)", e); //$NON-NLS-1$
						}
					}
				});
			}
		} catch (Exception e) {
			QSYSSubSystemPlugin.logError("IBMiConnection#getInteractiveJob", e); //$NON-NLS-1$
			String msgText = NLS.bind(QSYSCommandResources.MSG_CMD_NO_INTJOB, this.getConnectionName());
			String msgDetails = QSYSCommandResources.MSG_CMD_NO_INTJOB_DETAILS;

			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFM1010", //$NON-NLS-1$ //$NON-NLS-2$
					4, msgText, msgDetails);
			throw new SystemMessageException(msg);
		}

		// Exactly one matching job is required. None or several both raise EVFM1010 at severity 4.
		if (jobs != null && jobs.length == 1) {
			return new QSYSRSEInteractiveJob((IQSYSJob) jobs[0], this);
		} else {
			QSYSSubSystemPlugin.logError("IBMiConnection#getInteractiveServerJob: job associated but not found", null); //$NON-NLS-1$
			String msgText = NLS.bind(QSYSCommandResources.MSG_CMD_NO_INTJOB, this.getConnectionName());
			String msgDetails = QSYSCommandResources.MSG_CMD_NO_INTJOB_DETAILS;

			SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFM1010", //$NON-NLS-1$ //$NON-NLS-2$
					4, msgText, msgDetails);
			throw new SystemMessageException(msg);
		}
	}
	
    /**
     * This method will upload a local PC save file (*.savf) file to the host iSeries system.
     * 
     * @param fullyQualifiedLocalFileName the fully qualified path and name of the PC save file, for example <br/>
     * <code>
     * C:\MyDir\MySaveFile.savf
     * </code>
     * @param saveFileLibrary the library of the iSeries save file
     * @param saveFileName the name of the iSeries save file
     * @see #uploadSavf(String, String, String, String)
     * Throws SystemMessageException should anything fail.
     */
    public void uploadSavf(String fullyQualifiedLocalFileName, 
            String saveFileLibrary, String saveFileName)throws SystemMessageException
    {
        // A new SaveFileTransfer is made per call, so no transfer state is shared between uploads.
        SaveFileTransfer transfer = new SaveFileTransfer(this);
        transfer.uploadSavf(fullyQualifiedLocalFileName, saveFileLibrary, saveFileName);
    }    
    
    /**
     * This method will upload a local PC save file (*.savf) file to the host iSeries system.
     * 
     * @param fullyQualifiedLocalFileName the fully qualified path and name of the PC save file, for example <br/>
     * <code>
     * C:\MyDir\MySaveFile.savf
     * </code>
     * @param saveFileAsp the auxiliary storage pool of the save file
     * @param saveFileLibrary
     * @param saveFileName
     * @see #uploadSavf(String, String, String)
     * Throws SystemMessageException should anything fail.
     */
    public void uploadSavf(String fullyQualifiedLocalFileName, 
            String saveFileAsp, String saveFileLibrary, 
            String saveFileName)throws SystemMessageException
    {
        SaveFileTransfer transfer = new SaveFileTransfer(this);
        transfer.uploadSavf(fullyQualifiedLocalFileName, saveFileAsp, saveFileLibrary, saveFileName);
    } 
    
    /**
	 * This method will download an host iSeries save file (*.SAVF) to the local file
	 * given by <code>targetFile</code>.
	 * 
     * @param targetFile the PC File object for the local save file 
     * @param saveFileObject the iSeries save file object
     * @param monitor monitor the Eclipse progress monitor
     * @exception SystemMessageException is thrown if an error occurs
     * @see #downloadSavf(IFile, String, IQSYSSaveFile, IProgressMonitor)
	 */
	public void downloadSavf(IFile targetFile, IQSYSSaveFile saveFileObject, 
	         IProgressMonitor monitor)throws SystemMessageException
	{
		SaveFileTransfer transfer = new SaveFileTransfer(this);
		// The workspace file's local file-system location is passed as the target path. A file
		// with no local location has no path to give here.
		transfer.downloadSavf(targetFile.getLocation().toOSString(), 
		        saveFileObject,
		        false,
		        monitor);
	}
	
    /**
     * This method will download an host iSeries save file (*.SAVF) to the local file
     * given by <code>targetFile</code>.
     * 
     * @param targetFile the PC File object for the local save file 
     * @param saveFileAsp the auxiliary storage pool of the save file
     * @param saveFileObject the iSeries save file object
     * @param monitor the Eclipse progress monitor
     * @exception SystemMessageException is thrown if an error occurs
     * @see #downloadSavf(IFile, IQSYSSaveFile, IProgressMonitor)
     */
    public void downloadSavf(IFile targetFile, String saveFileAsp, 
            IQSYSSaveFile saveFileObject,  IProgressMonitor monitor) 
    			throws SystemMessageException
    {
        SaveFileTransfer transfer = new SaveFileTransfer(this);
        transfer.downloadSavf(targetFile.getLocation().toOSString(), 
                saveFileAsp, saveFileObject,
                false, monitor);
    }
    
    /**
     * Returns the JDBC connection.
     * 
     * @param extraProperties - optional String parameters that represent
     *  connection attributes
     * 
     * @param forceConnect - passed on to the connector service when
     *  obtaining the connection.
     * 
     * @return Connection, or <code>null</code> if the connector service is not
     *  a {@link ToolboxConnectorService}.
     * 
     * @throws SQLException
     */
    public Connection getJDBCConnection(String extraProperties, boolean forceConnect) throws SQLException
    {    	 
    	Connection connection = null;
    	QSYSCommandSubSystem cmdSubSystem = this.getCommandSubSystem();
    	IConnectorService connectorService = cmdSubSystem.getConnectorService(); 
    	
    	// Only a ToolboxConnectorService can supply a JDBC connection. Otherwise null is returned
    	// without an SQLException.
    	if (connectorService instanceof ToolboxConnectorService)
    	{
    		connection = ((ToolboxConnectorService)connectorService).getJDBCConnection(
    				extraProperties, forceConnect);
    	}
    	
    	return connection;
    }
}
