package com.ibm.etools.remote.search.subsystem;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.remote.search.Activator;
import com.ibm.etools.remote.search.IConstants;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.RemoteEditableUtil;
import com.ibm.etools.remote.search.model.AbstractSearchNode;
import com.ibm.etools.remote.search.model.FileSearchNode;
import com.ibm.etools.remote.search.model.LineSearchNode;
import com.ibm.etools.remote.search.model.LineSearchResult;
import com.ibm.etools.remote.search.model.PositionSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;
import com.ibm.etools.remote.search.model.RemoteIndexSearchSet;
import com.ibm.etools.remote.search.ui.propertypages.IRISCodePageSubsystem;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.dstore.core.model.DE;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.connectorservice.dstore.IUniversalDStoreSubSystem;
import org.eclipse.rse.connectorservice.dstore.util.StatusMonitor;
import org.eclipse.rse.connectorservice.dstore.util.StatusMonitorFactory;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemStartHere;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.services.dstore.files.DStoreHostFile;
import org.eclipse.rse.internal.services.dstore.search.DStoreSearchResultConfiguration;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.services.search.IHostSearchResult;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultConfiguration;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultsContentsType;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.swt.widgets.Display;

public class UniversalLuceneSearchSubSystem extends SubSystem implements IUniversalDStoreSubSystem, ISearchSubSystem, IRISCodePageSubsystem {

	protected IRemoteFileSubSystem _fileSubSystem;

	public UniversalLuceneSearchSubSystem(IHost host, IConnectorService connectorService) {
		super(host, connectorService);
		// Hidden so that this subsystem does not appear as its own node in the host's tree.
		setHidden(true);
	}

	public void initializeSubSystem(IProgressMonitor monitor) {
		try {
			super.initializeSubSystem(monitor);
		}catch (Exception e){
			Activator.logError("Unable to initialize the search subsystem", e);
		}
	}

	protected DataStore getDataStore()
	{
		DataStore dataStore = ((DStoreConnectorService)getConnectorService()).getDataStore();
		return dataStore;
	}


	/**
	 * Returns the first search subsystem registered on the same host as the file, or null if there
	 * is none.
	 */
	public static UniversalLuceneSearchSubSystem getSearchSubSystem(ISystemEditableRemoteObject file)
	{
		IHost connection = file.getSubSystem().getHost();
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem sses[] = sr.getSubSystems(connection);
		for (int i = 0; i < sses.length; i++)
		{
			if (sses[i] instanceof UniversalLuceneSearchSubSystem)
				return (UniversalLuceneSearchSubSystem)sses[i];
		}

		return null;
	}

	public IRemoteFileSubSystem getFileSubSystem()
	{
		// A subsystem found by ID is returned directly without being cached. Only the fallback
		// lookup is stored in _fileSubSystem.
		if( this._fileSubSystem == null )
		{
			ISubSystem[] subsystems = SystemStartHere.getSubSystems(getFileSubSystemID(), getHost());
			if( subsystems != null && subsystems.length > 0 )
			{
				return (RemoteFileSubSystem)subsystems[0];
			}
			_fileSubSystem = RemoteFileUtility.getFileSubSystem(this.getHost());
		}
		return _fileSubSystem;
	}

	protected String getFileSubSystemID()
	{
		return "ibm.files";
	}

	/**
	 * Return the remote server launcher properties of the file subsystem
	 * @return remote server launching property object, or null if there is no file subsystem
	 */
	public IServerLauncherProperties getRemoteServerLauncher()
	{
		IRemoteFileSubSystem ufs = getFileSubSystem();
		if(ufs != null)
		{
			return ufs.getConnectorService().getRemoteServerLauncherProperties();
		}
		return null;
	}



	protected Object[] internalResolveFilterString(IProgressMonitor monitor, String searchString)
	throws InvocationTargetException, InterruptedException {
		getDataStore();
		return null;
	}

	protected Object convertDataElement(AbstractSearchNode parent, DataElement element)
	{
		AbstractSearchNode node = null;
		String type = element.getType();
		if( type.equals("Type.File") )
		{
			node = new FileSearchNode(element, this);
			convertDataElements((FileSearchNode)node, element.getNestedData());
		}
		else if ( type.equals("line"))
		{
			node = new LineSearchNode(parent, element, this);
		}
		return node;
	}

	protected Object[] convertDataElements(AbstractSearchNode parent, List results)
	{
		if( results != null )
		{
			Object[] convertedObjects = new Object[results.size()];

			for( int i = 0; i < results.size(); i++ )
			{
				DataElement result = (DataElement)results.get(i);
				convertedObjects[i] = convertDataElement(parent, result);
			}
			return convertedObjects;
		}

		return null;
	}

	/**
	 * Return the list of resource names to search. Default is *.*
	 */
	protected String getSupportedFileNames()
	{
		return "*.*";
	}



	protected Object[] internalResolveFilterString(IProgressMonitor monitor, Object parent, String searchString)
	throws InvocationTargetException, InterruptedException
	{
		getDataStore();
		return null;
	}

	protected String getDefaultIndexDirectory()
	{
		String homeDir = getFileSubSystem().getConnectorService().getHomeDirectory();

		// The default index location is a fixed path under the remote user's home directory.
		String indexDir = homeDir + "/.eclipse/RSE/INDEX"; //$NON-NLS-1$

		return indexDir;
	}

	protected IRemoteFile getIndexDirectory(String indexDirectory) throws Exception
	{
		// A null or empty directory gives null, and callers then send the command without an index
		// location argument.
		if( indexDirectory != null && indexDirectory.length() > 0) {
			IRemoteFile result = getFileSubSystem().getRemoteFileObject(indexDirectory, null);
			return result;
		}
		return null;
	}



	/**
	 * Get the creation date of an index
	 * Use the default index location
	 * @param folderToSearch Folder for which index was created
	 * @param indexType Type of index
	 * @return Date index was last updated or created
	 */
	public java.util.Date getIndexCreationDate(String folderToSearch, String indexType) {
		String indexDirectory = getDefaultIndexDirectory();
		return getIndexCreationDate(folderToSearch, indexType, indexDirectory); 
	}

	public String deleteIndex(String index) {

		DataStore dataStore = getDataStore();
		String result;
		
		if( dataStore != null )
		{
			//Get container element
			DataElement folderElement = getContainerElement(index); //$NON-NLS-1$

			//Get command descriptor
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_LUCENE_DELETE_INDEX"); //$NON-NLS-1$

			if( queryCmd != null )
			{
				DataElement filter = dataStore.createObject(null, "type.index", index); //$NON-NLS-1$
				//Get index element
				ArrayList<DataElement> args = new ArrayList<DataElement>();
				args.add(filter); //$NON-NLS-1$
				try {
					IRemoteFile indexDir = getIndexDirectory(index);
					if( indexDir != null )
					{
						args.add(filter);
					}
				}catch (Exception e){
					Activator.logError("deleteIndex call failed", e);
					TraceUtil.getInstance().write(getClass().getName(), "deleteIndex call failed: " + e.getMessage()); //$NON-NLS-1$
				}

				//Run command
				DataElement status = dataStore.command(queryCmd, args, folderElement);

				//Wait for the command to complete
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				try {
					smonitor.waitForUpdate(status);
				} catch (InterruptedException e) {
					Activator.logError("deleteIndex call failed", e);
					TraceUtil.getInstance().write(getClass().getName(), "deleteIndex call failed: " + e.getMessage()); //$NON-NLS-1$
					// An interrupted wait returns null, not an error code, so callers must handle
					// null as well as "deleteSuccess" and error strings.
					return null;
				}
				String resultstr = status.getAttribute(DE.A_SOURCE);
				
				// Any source other than "true" (ignoring case), including null, counts as failure,
				// and the A_VALUE attribute is returned as the error code.
				Boolean success = new Boolean(resultstr);
				if (success) {
					result = "deleteSuccess";
				} else {
					String errorcode = status.getAttribute(DE.A_VALUE);
					result = errorcode;
				}
				return result;
			}
		}
		// Reached when there is no DataStore or the server lacks the delete command.
		result = "deleteErrorGeneric";
		return result;
	}

	/**
	 * Get the creation date of an index
	 * @param folderToSearch Folder for which index was created
	 * @param indexType Type of index
	 * @param indexDirectory Directory index resides
	 * @return Date index was last updated or created
	 */
	public java.util.Date getIndexCreationDate(String folderToSearch, String indexType, String indexDirectory) {
		java.util.Date result = null;

		DataStore dataStore = getDataStore();

		if( dataStore != null )
		{
			//Get container element
			DataElement folderElement = getContainerElement(folderToSearch); //$NON-NLS-1$
	
			//Get command descriptor
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_INDEX_CREATION_DATE"); //$NON-NLS-1$
	
			if( queryCmd != null )
			{
				DataElement filterElement = dataStore.createObject(null, "type.index", indexType); //$NON-NLS-1$
				//Get index element
				ArrayList<DataElement> args = new ArrayList<DataElement>();
				args.add(filterElement); //$NON-NLS-1$
				try {
					IRemoteFile indexDir = getIndexDirectory(indexDirectory);
					if( indexDir != null )
					{
						DStoreHostFile fp = ((DStoreHostFile)indexDir.getHostFile());
						DataElement indexElement = fp.getDataElement();
						args.add(indexElement);
					}
				}catch (Exception e){
					Activator.logError("getIndexCreationDate call failed", e);
					TraceUtil.getInstance().write(getClass().getName(), "getIndexCreationDate call failed:" + e.getMessage()); //$NON-NLS-1$
					return null;
				}
	
				//Run command
				DataElement status = dataStore.command(queryCmd, args, folderElement);
	
				//Wait for the command to complete
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				try {
					smonitor.waitForUpdate(status);
				} catch (InterruptedException e) {
					Activator.logError("getIndexCreationDate call failed", e);
					TraceUtil.getInstance().write(getClass().getName(), "getIndexCreationDate call failed:" + e.getMessage()); //$NON-NLS-1$
					return null;
				}
				String resultstr = status.getAttribute(DE.A_SOURCE);
				try {
					// The server returns milliseconds since the epoch. A negative value means
					// there is no date, so null is returned. A value that cannot be parsed is
					// logged and also gives null.
					long longDate = Long.parseLong(resultstr);
					if (longDate >= 0)
					{
						result = new java.util.Date(longDate);
					}
				}
				catch (NumberFormatException e)
				{
					Activator.logError("getIndexCreationDate call failed", e);
					TraceUtil.getInstance().write(getClass().getName(), "getIndexCreationdate call failed:" + e.getMessage()); //$NON-NLS-1$
				}
			}
		}
		return result;
	}

	/**
	 * Cancel an asynchronous operation
	 * @param monitor
	 * @param cmd
	 * @throws InvocationTargetException
	 * @throws InterruptedException
	 */
	protected void cancelOperation(IProgressMonitor monitor, DataElement cmd) throws InvocationTargetException, InterruptedException{

		// The cancel is sent to the DataStore that owns the command, which may not be the one
		// returned by getDataStore.
		DataStore dataStore = cmd.getDataStore();
		DataElement commandDescriptor = dataStore.findCommandDescriptor("C_CANCEL"); //$NON-NLS-1$
		if( commandDescriptor != null)
		{
			dataStore.command(commandDescriptor, cmd, false, true);
		}
	}


	/**
	 * Each folder element carries its client-side codepage in A_VALUE, so the server command
	 * receives it along with the path.
	 */
	private DataElement getContainerElement(String containerPath) {
		DataElement result =  getDataStore().createObject(null, "Type.Folder", containerPath);
		//Get the codepage for this container now to simplify things
		result.setAttribute(DE.A_VALUE, getCodepageForContainer(containerPath));
		return result;
	}
	/**
	 * Create a search index on a remote system
	 * Use the default index location.
	 * @param folderToIndex Folder for which to create an index
	 * @param filter File search mask
	 * @param monitor Monitor controlling index creation operation
	 */
	public IStatus index(String folderToIndex, String filter, IProgressMonitor monitor) {
		String indexDirectory = getDefaultIndexDirectory();
		return internalIndex(folderToIndex, filter, monitor, indexDirectory, "C_GENERIC_LUCENE_INDEX");
	}

	/**
	 * Create a search index on a remote system
	 * @param folderToIndex Folder for which to create an index
	 * @param filter File search mask
	 * @param monitor Monitor controlling index creation operation
	 * @param indexDirectory Directory in which to create the index
	 */
	public IStatus index(String folderToIndex, String filter, IProgressMonitor monitor, String indexDirectory) {
		return internalIndex(folderToIndex, filter, monitor, indexDirectory, "C_GENERIC_LUCENE_INDEX");
	}

	/**
	 * Create a search index on a remote system
	 * @param folderToIndex Folder for which to create an index
	 * @param filter File search mask
	 * @param monitor Monitor controlling index creation operation
	 * @param indexDirectory Directory in which to create the index
	 * @param compact if true, then the index is compressed
	 */
	public IStatus index(String folderToIndex, String filter,IProgressMonitor monitor, String indexDirectory, boolean compact){
		String indexType = compact ? "C_GENERIC_LUCENE_INDEX_COMPACT" : "C_GENERIC_LUCENE_INDEX";
		return internalIndex(folderToIndex, filter, monitor, indexDirectory, indexType);
	}

	/**
	 * Internal routine to index a folder
	 * @param folderToIndex Folder for which to create an index
	 * @param filter File search mask
	 * @param monitor Monitor controlling index creation operation
	 * @param indexDirectory Directory in which to create index
	 * @param indexType Index type to set up index creation
	 */
	public IStatus internalIndex(String folderToIndex, String filter, IProgressMonitor monitor, String indexDirectory, String indexType)
	{
		IStatus result = null;
		DataStore dataStore = getDataStore();
		result = Status.OK_STATUS;
		monitor.beginTask(Messages.LuceneSearchSubSystem_0, 1);
		final int MAX_CHECKS = 10;
		int lastWorked = -1, numCheck = 0;
		if( dataStore != null )
		{
			//Get container element
			DataElement folderElement = getContainerElement(folderToIndex); //$NON-NLS-1$
	
			StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
	
			monitor.beginTask(Messages.LuceneSearchSubSystem_0, 1);
			//Get number of files to search
			int count = 0;
			DataElement countCmd =dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_COUNT_FOLDER_RESOURCES"); //$NON-NLS-1$
			if( countCmd != null )
			{
				DataElement countStatus = dataStore.command(countCmd, folderElement, true);
				try {
					
					// Waits at most 5000 ms for the count. After a timeout the source may still be
					// empty, which the check below handles.
					smonitor.waitForUpdate(countStatus, monitor, 5000);
	
					if (monitor.isCanceled()){
						cancelOperation(monitor, countStatus.getParent());
						return Status.CANCEL_STATUS;
					}
					
				}catch (Exception e) {
					// A failure while waiting is a lost connection only if the DataStore reports
					// it as disconnected. Any other error is recorded in result while the code
					// goes on. For a user cancel nothing is logged.
					if (!countStatus.getDataStore().isConnected()) {
						//Connection lost, stop
						monitor.setCanceled(true); 
						Activator.logInfo("Connection lost while indexing:" + folderToIndex); //$NON-NLS-1$
						TraceUtil.getInstance().write(getClass().getName(), "Connection lost while indexing:" + folderToIndex); //$NON-NLS-1$
						return new Status(Status.INFO, "com.ibm.etools.remote.search", 4, Messages.IndexJob_Connection, null);
	
					} else if( !monitor.isCanceled() ){
						Activator.logError("Unexpected error calculating files.", e); //$NON-NLS-1$
						result = new Status(Status.INFO, "com.ibm.etools.remote.search", 4, e.toString(), e);
					}
				}
				
				// An empty source means the count command produced no result, for example after a
				// timeout or an interruption. The job is then treated as cancelled rather than
				// letting parseInt throw.
				if( monitor.isCanceled() || countStatus.getSource().equals("") ) //$NON-NLS-1$
					return Status.CANCEL_STATUS;
				 
				// The file count becomes the total work for the progress monitor. A count of 0
				// skips the polling loop and reports that there were no files.
				count = Integer.parseInt(countStatus.getSource());
			}
			monitor.worked(1);
	
			monitor.beginTask(Messages.LuceneSearchSubSystem_0, count);
	
			//Get command descriptor
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), indexType); //$NON-NLS-1$
	
			if( queryCmd == null )
			{
				monitor.done();
				return IConstants.NOT_SUPPORTED;
			}
	
			DataElement filterElement = dataStore.createObject(null, "type.index.filter", filter); //$NON-NLS-1$
			ArrayList<DataElement> args = new ArrayList<DataElement>();
			args.add(filterElement); //$NON-NLS-1$
			
			try {
				IRemoteFile indexDir = getIndexDirectory(indexDirectory);
				if( indexDir != null )
				{
					DStoreHostFile fp = ((DStoreHostFile)indexDir.getHostFile());
					DataElement indexElement = fp.getDataElement();
					args.add(indexElement); //$NON-NLS-1$
				}
			}catch (Exception e){
				Activator.logError("Index creation failed", e);
				TraceUtil.getInstance().write(getClass().getName(), "Index creation failed:" + e.getMessage()); //$NON-NLS-1$
				return new Status(Status.INFO, "com.ibm.etools.remote.search", 4, Messages.getSubstitutedString(Messages.LuceneSearchSubSystem_1, new Object[]{e.getMessage()}), e);
			}
	
			if( isQueryCodepages() )
			{
				args.add(getDataStore().createObject(null, "codepage", folderToIndex)); //$NON-NLS-1$
			}
	
			//Run command
			DataElement status = dataStore.command(queryCmd, args, folderElement);
	
			//status is updated with number of files "indexed" so far
			int num = 0;
	
			try
			{
				Display display = Display.getCurrent(); //Non-null only on the UI thread, where pending UI events are dispatched while waiting
				if( count > 0 )
				{
					String statValue = status.getName();
					
					int totalWorked = 0;
					// Loops until the server renames the status to "done" or to a name containing
					// "Error", the monitor is cancelled, or the connection drops. The status name
					// is re-read at the end of each pass, so a change made during a pass is seen
					// on the next check.
					while(!statValue.equals("done") && !statValue.contains("Error") && !monitor.isCanceled() && status.getDataStore().isConnected()){ //$NON-NLS-1$ //$NON-NLS-2$
						// Pumps pending UI events while polling on the UI thread so the workbench
						// stays responsive. On other threads display is null and this does
						// nothing.
						while(display != null && display.readAndDispatch()){
							//do nothing.
						}
	
						// Must run on each pass so the server's codepage request for a member is
						// answered. Otherwise the index job can wait on that reply.
						checkForCodePage(status);// answers a pending codepage request and removes it from the nested data
						String numStr = status.getValue();
						// The status value is either a marker ("start", "working", an "Error" text
						// or a "done" text) or the number of files indexed so far. Only the
						// numeric form moves the progress bar.
						if( !numStr.equals("start") && !numStr.contains("Error") && !numStr.equals("working") &&  numStr.indexOf("done") == -1 ) //$NON-NLS-1$ //$NON-NLS-2$
						{
							try
							{
								int newnum = Integer.parseInt(numStr);
								// The server count only grows, so progress is reported as the
								// difference from the last count. For example, going from 40 to 55
								// calls worked(15). A repeated or smaller count is skipped, and
								// the thread sleeps 100 ms before polling again.
								if(newnum > num)
								{
									int delta = newnum - num;
									num = newnum;
									monitor.subTask(MessageFormat.format(Messages.Indexing_1, status.getAttribute(DE.A_SOURCE)));
									monitor.worked(delta);
									// lastWorked records the total from before this increment, so
									// it matches totalWorked only on passes that added no
									// progress. The stall check below depends on that.
									lastWorked = totalWorked;
									totalWorked += delta;
									while(display != null && display.readAndDispatch()){
										//do nothing.
									}
								}
								else {
									Thread.sleep(100);
								}
										
								if (!status.getDataStore().isConnected()) {
									//Connection lost, stop
									monitor.setCanceled(true); 
									Activator.logInfo("Connection lost while indexing:" + folderToIndex); //$NON-NLS-1$
									TraceUtil.getInstance().write(getClass().getName(), "Connection lost while indexing:" + folderToIndex); //$NON-NLS-1$
									return new Status(Status.INFO, "com.ibm.etools.remote.search", 4, Messages.IndexJob_Connection, null);
								} 
							}
							catch (Exception e)
							{
								cancelOperation(monitor, status.getParent());
								monitor.done();
	
								Activator.logError("Index creation failed", e);
								TraceUtil.getInstance().write(getClass().getName(), "Index creation failed:" + e.getMessage()); //$NON-NLS-1$
								return new Status(Status.ERROR, "com.ibm.etools.remote.search", 4, Messages.getSubstitutedString(Messages.LuceneSearchSubSystem_1, new Object[]{e.getMessage()}), e);
							}
						}
						// After more than MAX_CHECKS (10) passes in a row with no new progress,
						// the server is asked whether the job is still "working". If it is, the
						// counter resets and polling goes on. Otherwise the job is treated as hung
						// and an INFO status is returned.
						if (lastWorked == totalWorked) {
							numCheck++;
							if (numCheck > MAX_CHECKS) {
								// The server is asked for the state of the command (the parent of
								// the status), not the status element itself.
								if (!internalIndexCheckOk(monitor, status.getParent())) {
									Activator.logError("Index job complete, but no status returned: " + folderToIndex );
									return new Status(Status.INFO, "com.ibm.etools.remote.search", 4, MessageFormat.format(Messages.LuceneSearchSubSystem_1, Messages.IndexError_hang), null);
								} else {
									numCheck = 0;
								}
							}
						} else {
							numCheck = 0;
						}
						statValue = status.getName(); 
					}
					if (monitor.isCanceled()){
						cancelOperation(monitor, status.getParent());
					} else { 
						monitor.done(); 
					}

					// These error names are compared against the final status name set by the
					// server. The out-of-memory case deliberately reuses the out-of-space message
					// text.
					if( statValue.equals("OutOfSpaceError")){ //$NON-NLS-1$
						String out_of_space = Messages.IndexError_OutOfSpace; 
						Activator.logInfo("Index creation failed, out of space : " + status.getSource()); //$NON-NLS-1$
						TraceUtil.getInstance().write(Messages.class.getName(), "Index creation failed, out of space : " + status.getSource()); //$NON-NLS-1$
						
						result = new Status(Status.INFO, "com.ibm.etools.remote.search", 4, MessageFormat.format(Messages.LuceneSearchSubSystem_1, out_of_space), null);
					} else if (statValue.equals("OutOfMemoryError")){
						result = new Status(Status.INFO, "com.ibm.etools.remote.search", 4, MessageFormat.format(Messages.LuceneSearchSubSystem_1, Messages.IndexError_OutOfSpace), null);
						TraceUtil.getInstance().write(Messages.class.getName(), "Index creation failed, out of memory : " + status.getSource()); //$NON-NLS-1$
						Activator.logInfo("Index creation failed, out of memory : " + status.getSource()); //$NON-NLS-1$
					} else if (statValue.equals("GenericError")){
						result = new Status(Status.INFO, "com.ibm.etools.remote.search", 4, MessageFormat.format(Messages.LuceneSearchSubSystem_1, NLS.bind(Messages.IndexError_Generic, status.getSource())), null);
						Activator.logError("Index creation failed, error occurred: " + status.getSource());
						TraceUtil.getInstance().write(Messages.class.getName(), "Index creation failed, error occurred : " + status.getSource()); //$NON-NLS-1$
					} else if (!status.getDataStore().isConnected()) {
						//Connection lost, stop
						monitor.setCanceled(true); 
						Activator.logInfo("Connection lost while indexing:" + folderToIndex); //$NON-NLS-1$
						TraceUtil.getInstance().write(getClass().getName(), "Connection lost while indexing:" + folderToIndex); //$NON-NLS-1$
						return new Status(Status.INFO, "com.ibm.etools.remote.search", 4, Messages.IndexJob_Connection, null);
					}
				} else if (monitor.isCanceled()) { 
					cancelOperation(monitor, status.getParent());
				} else {
					// Replaces the result only if it is still the plain OK status, so an error
					// recorded during counting is kept.
					if (result == Status.OK_STATUS) {
						result = new Status(Status.INFO, "com.ibm.etools.remote.search", 1, Messages.IndexError_NoFiles, null);
					}
					TraceUtil.getInstance().write(Messages.class.getName(), Messages.IndexError_NoFiles); //$NON-NLS-1$
					Activator.logInfo(Messages.IndexError_NoFiles);
				}
			}
			catch (Exception e)
			{
				monitor.done();
				Activator.logError("Index creation failed", e);
				TraceUtil.getInstance().write(getClass().getName(), "Index creation failed:" + e.getMessage()); //$NON-NLS-1$
				return new Status(Status.INFO, "com.ibm.etools.remote.search", 4, Messages.getSubstitutedString(Messages.LuceneSearchSubSystem_1, new Object[]{e.getMessage()}), e);
			}
		} 
		// Cancellation takes priority over any result computed above.
		if (monitor.isCanceled()) {
			return Status.CANCEL_STATUS; 
		}
		return result;
	}
	
	/**
	 * Returns true only if the server reports the command as still "working", or if the server
	 * does not support the check command at all. Any other name, including null, means the job is
	 * taken to have stopped without reporting.
	 */
	private boolean internalIndexCheckOk(IProgressMonitor monitor, DataElement cmd) throws InterruptedException {

		DataStore dataStore = cmd.getDataStore();
		DataElement commandDescriptor = dataStore.findCommandDescriptor("C_GENERIC_INDEX_CHECK"); //$NON-NLS-1$
		if( commandDescriptor != null)
		{
			DataElement status = dataStore.command(commandDescriptor, cmd, false, true);
			StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);

			smonitor.waitForUpdate(status, monitor);
			String result = status.getName();
			if (result != null && result.equals("working")) { //$NON-NLS-1$
				return true;
			} else {
				return false;
			}
		}

		return true;

	}
	/**
	 * Search in indexes built in multiple folders.
	 * Use the default index location.
	 * @param monitor Monitor controlling search
	 * @param primaryFolder first folder containing index to search
	 * @param additionalFolders array of remaining folders that contain indexes to search
	 * @param filterString Search string or regular expression
	 * @param filePatterns Search file narrowing wildcard array
	**/
	public Object[] searchIndex(IProgressMonitor monitor, String primaryFolder, String[] additionalFolders,  String filterString, String[] filePatterns)  throws Exception {
		String indexDirectory = getDefaultIndexDirectory();
		return internalSearchIndex(monitor, primaryFolder, additionalFolders, filterString, filePatterns, indexDirectory, "C_GENERIC_LUCENE_FOLDERS_SEARCH");
	}
	/**
	 * Search in indexes built in multiple folders.
	 * @param monitor Monitor controlling search
	 * @param primaryFolder first folder containing index to search
	 * @param additionalFolders array of remaining folders that contain indexes to search
	 * @param filterString Search string or regular expression
	 * @param filePatterns Search file narrowing wildcard array
	 * @param indexDirectory Directory in which to locate indexes
	**/
	public Object[] searchIndex(IProgressMonitor monitor, String primaryFolder, String[] additionalFolders,  String filterString, String[] filePatterns, String indexDirectory)  throws Exception {
		return internalSearchIndex(monitor, primaryFolder, additionalFolders, filterString, filePatterns,indexDirectory, "C_GENERIC_LUCENE_FOLDERS_SEARCH");
	}
	
	/**
	 * Internal routine to search an index
	 * @param monitor Monitor controlling search
	 * @param primaryFolder first folder containing index to search
	 * @param additionalFolders array of remaining folders that contain indexes to search
	 * @param filterString Search string or regular expression
	 * @param filePatterns Search file narrowing wildcard array
	 * @param indexDirectory Directory in which to locate indexes
	 * @param searchType Type of search to perform
	**/
	public Object[] internalSearchIndex(IProgressMonitor monitor, String primaryFolder, String[] additionalFolders,  String filterString, String[] filePatterns, String indexDirectory, String searchType)  throws Exception {
		Object[] results = null;
		InterruptedException ex = null;
		DataStore dataStore = getDataStore();

		if( dataStore != null )
		{
			//Get primary container element
			DataElement folderElement = getContainerElement(primaryFolder);

			//Get command descriptor
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), searchType);

			if( queryCmd == null )
			{
				throw new UnsupportedOperationException();
			}

			DataElement filterElement = dataStore.createObject(null, "type.search.filter", filterString); //$NON-NLS-1$
			DataElement filePatternsElement = dataStore.createObject(null, "type.filePatterns", getFilePatternString(filePatterns)); //$NON-NLS-1$
			
			ArrayList<DataElement> args = new ArrayList<DataElement>();
			args.add(filterElement);
			args.add(filePatternsElement);
			
			// we add the index location
			IRemoteFile indexDir = getIndexDirectory(indexDirectory);
			if( indexDir != null )
			{
				DStoreHostFile fp = ((DStoreHostFile)indexDir.getHostFile());
				DataElement indexElement = fp.getDataElement();
				args.add(indexElement); //$NON-NLS-1$
			}

			// we add other folders one by one
			if (additionalFolders != null) {
				for (int i=0; i<additionalFolders.length; i++) {
					DataElement de = getContainerElement(additionalFolders[i]);
					args.add(de); //$NON-NLS-1$
				}
			}
			//Run command
			DataElement status = dataStore.command(queryCmd, args, folderElement);

			//Wait for status to complete
			StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
			try {
				smonitor.waitForUpdate(status, monitor);
			} catch (InterruptedException e) {
				ex = e;
			}

			// A cancel is passed to the server before any interruption is rethrown, so the remote
			// command is stopped in both cases.
			if (monitor.isCanceled())
			{
				cancelOperation(monitor, status.getParent());
			}

			if (ex != null)
			{
				throw ex;
			}

			List children = status.getNestedData();
			if( children != null )
			{
				// Raw DataElements are returned unconverted. Callers use createSearchResultSet to
				// turn them into results.
				results = children.toArray();
			}

		}
		return results;
	}

	private String getFilePatternString(String[] filePatterns)
	{
		if( filePatterns != null && filePatterns.length > 0)
		{
			StringBuffer buffer = new StringBuffer();
			for( int i = 0; i < filePatterns.length; i++ )
			{
				buffer.append(filePatterns[i]);
				if( i != (filePatterns.length - 1))
				{
					// Patterns are joined with ";;<>;;" and no separator follows the last one. For
					// example, {"*.c","*.h"} becomes "*.c;;<>;;*.h". A null or empty array gives
					// an empty string.
					buffer.append(";;<>;;"); //$NON-NLS-1$
				}

			}
			return buffer.toString();
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Search in the only folder versus the default index location
	 * @param monitor Monitor controlling search
	 * @param folderToSearch folder to use
	 * @param filterString Search string or regular expression
	**/
	public Object[] searchIndex(IProgressMonitor monitor, String folderToSearch, String filterString)  throws Exception {
		Object[] results = null;
		InterruptedException ex = null;
		DataStore dataStore = getDataStore();

		if( dataStore != null )
		{
			//Get container element
			DataElement folderElement = getContainerElement(folderToSearch); //$NON-NLS-1$
	
			//Get command descriptor
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_LUCENE_SEARCH"); //$NON-NLS-1$
	
			if( queryCmd == null )
			{
				throw new UnsupportedOperationException();
			}
	
			DataElement filterElement = dataStore.createObject(null, "type.search.filter", filterString); //$NON-NLS-1$
			ArrayList<DataElement> args = new ArrayList<DataElement>();
			args.add(filterElement); //$NON-NLS-1$
	
			IRemoteFile indexDir = getIndexDirectory(getDefaultIndexDirectory());
			if( indexDir != null )
			{
				DStoreHostFile fp = ((DStoreHostFile)indexDir.getHostFile());
				DataElement indexElement = fp.getDataElement();
				args.add(indexElement); //$NON-NLS-1$
			}
	
			//Run command
			DataElement status = dataStore.command(queryCmd, args, folderElement);
	
			//Wait for status to complete
			StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
			try {
				smonitor.waitForUpdate(status, monitor);
			} catch (InterruptedException e) {
				ex = e;
			}
	
			if (monitor.isCanceled())
			{
				cancelOperation(monitor, status.getParent());
			}
	
			if (ex != null)
			{
				throw ex;
			}
	
			List children = status.getNestedData();
			// Unlike the multi-folder search, the results here are converted into search nodes,
			// and a null nested list gives null.
			results = convertDataElements(null, children);
		}

		return results;
	}

	/**
	 * Search in the only folder versus the default index location
	 * @param monitor Monitor controlling search
	 * @param folderToSearch folder to use
	 * @param filterString Search string or regular expression
	 * @param config Search result configuration that receives the status
	 * @return Parent result set of the configuration
	 */
	public IHostSearchResultSet searchIndex(IProgressMonitor monitor, String folderToSearch, String filterString, DStoreSearchResultConfiguration config)  throws Exception
	{
		DataStore dataStore = getDataStore();

		if( dataStore != null )
		{
			//Get container element
			DataElement folderElement = getContainerElement(folderToSearch); //$NON-NLS-1$
	
			//Get command descriptor
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_LUCENE_SEARCH"); //$NON-NLS-1$
	
			if( queryCmd == null )
			{
				throw new UnsupportedOperationException();
			}
	
			DataElement filterElement = dataStore.createObject(null, "type.search.filter", filterString); //$NON-NLS-1$
			ArrayList<DataElement> args = new ArrayList<DataElement>();
			args.add(filterElement); //$NON-NLS-1$
	
			IRemoteFile indexDir = getIndexDirectory(getDefaultIndexDirectory());
			if( indexDir != null )
			{
				DStoreHostFile fp = ((DStoreHostFile)indexDir.getHostFile());
				DataElement indexElement = fp.getDataElement();
				args.add(indexElement); //$NON-NLS-1$
			}
	
			//Run command
			DataElement status = dataStore.command(queryCmd, args, folderElement);
			// The configuration gets the status element before the wait, so it can follow results
			// while the search is still running.
			config.setStatusObject(status);
			//Wait for status to complete
			StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				try {
					smonitor.waitForUpdate(status, monitor);
					String statusStr = status.getName();
					// Status 1 marks completion and 2 marks cancellation. Any other final name
					// leaves the configuration status unchanged, and an exception during the wait
					// counts as cancelled.
					if( statusStr.equals("done") ){ //$NON-NLS-1$
						config.setStatus(1);
					}
					else if( statusStr.equals("cancelled") ) //$NON-NLS-1$
					{
							config.setStatus(2);
					}
				} catch (Exception e) {
					config.setStatus(2);
				}
		}

		return config.getParentResultSet();
	}
	
	public IHostSearchResultSet createSearchResultSet(IProgressMonitor monitor, Object[] results, String searchPath, String filter, String[] filePatterns){
		return internalCreateSearchResultSet(monitor, results, searchPath, filter, filePatterns);
	}
	
	private IHostSearchResultSet internalCreateSearchResultSet(IProgressMonitor monitor, Object[] results, String searchPath, String filter, String[] filePatterns){
		// Only the first file pattern goes into the search string, so filePatterns must hold at
		// least one entry.
		SystemSearchString searchString = new SystemSearchString(filter, false, false, filePatterns[0], false, false, false);
		RemoteIndexSearchSet set = new RemoteIndexSearchSet(searchPath, filter, filePatterns);
		RemoteSearchResultConfiguration config = new RemoteSearchResultConfiguration(set, new Object(),
				searchString); 
		FileServiceSubSystem fileSubSystem = null;
		List<RemoteIndexSearchResult> resultList = new ArrayList<RemoteIndexSearchResult>();
		if( getFileSubSystem() instanceof FileServiceSubSystem ){
			fileSubSystem = (FileServiceSubSystem) getFileSubSystem();
		}

		// With null results no configuration is attached to the set. With an empty array, a
		// configuration with no results is attached.
		if( results != null ){
			if( results.length > 0 ){
				for( int i = 0; i < results.length; i++ ){
					DataElement fileNode = (DataElement) results[i];
					// Error nodes and null entries are skipped. A file that can no longer be
					// opened as a RemoteFile marks the whole set as outdated instead of adding
					// results.
					if( fileNode != null && !fileNode.getType().equals("error")){ //$NON-NLS-1$
						try {
							IHostFile hostFile = new DStoreHostFile(fileNode);
							ISystemEditableRemoteObject editable = RemoteEditableUtil.getRemoteEditable(fileSubSystem.getHostName(), hostFile.getAbsolutePath(), true);
							RemoteFile remoteFile = null;
							if( editable != null && editable.getRemoteObject() instanceof RemoteFile ){
								remoteFile = (RemoteFile) editable.getRemoteObject();
							}
							if( remoteFile == null ){
								set.setOutdated(true);
							} else {
								List contained = fileNode.getNestedData();
								List<IHostSearchResult> searchResults = new ArrayList<IHostSearchResult>();
								if( contained != null ){
									for( int c = 0; c < contained.size(); c ++ ){
										DataElement element = (DataElement) contained.get(c);
										String loc = element.getAttribute(5);
										// A location containing "->" is a positional range.
										// Otherwise it must parse as a line number, and any other
										// location is dropped.
										if( loc.contains("->")){ //Positional result //$NON-NLS-1$
											searchResults.add( new PositionSearchResult(config, remoteFile, element, searchString));
										} else {
											try {
												Integer.parseInt(loc);	
											} catch( NumberFormatException e )
											{
												continue;
											}
											searchResults.add( new LineSearchResult(config, remoteFile, element, searchString));
											
										}
									}
								}
								if( searchResults.size() > 0 ){
									remoteFile.setContents(RemoteSearchResultsContentsType.getInstance(),
											null, searchResults.toArray(new IHostSearchResult[searchResults.size()]));
									resultList.add(new RemoteIndexSearchResult(config, null, searchString, remoteFile));
								}
							}
						} catch( Exception e ){
							Activator.logError("Error occurred while performing remote index search.", e); //$NON-NLS-1$
						}
					}
				}
				// Files are sorted first, then the matches inside each file, and only then added
				// to the configuration, so results appear in sorted order.
				Collections.sort(resultList);
				for( RemoteIndexSearchResult result : resultList ){
					result.sortChildren();
					config.addResult(result);
				}
			}
			set.addSearchConfiguration(config);
		}
		return set;
	}

	
	public boolean hasIndex(String folderToSearch, String indexType) {
		String indexDirectory = getDefaultIndexDirectory();
		return hasIndex(folderToSearch, indexType, indexDirectory);
	}
	
	/**
	 * Test for an available index for the specified index type
	 * @param folderToSearch folder for which to search for index
	 * @param indexType type of index 
	 * @param indexDirectory Directory index resides
	 * @return True if we have this type of index already
	 */
	public boolean hasIndex(String folderToSearch, String indexType, String indexDirectory) {
		boolean hasIndex = false;

		DataStore dataStore = getDataStore();
		if( dataStore != null )
		{

			//Get container element
			DataElement folderElement = getContainerElement(folderToSearch); //$NON-NLS-1$
	
			//Get command descriptor
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_LUCENE_HAS_INDEX"); //$NON-NLS-1$
	
			if( queryCmd != null )
			{
				DataElement filterElement = dataStore.createObject(null, "type.index",indexType); //$NON-NLS-1$
				//Get index element
				ArrayList<DataElement> args = new ArrayList<DataElement>();
				args.add(filterElement); //$NON-NLS-1$
				try
				{
					
					IRemoteFile indexDir = getIndexDirectory(indexDirectory);
					if( indexDir != null )
					{
						DStoreHostFile fp = ((DStoreHostFile)indexDir.getHostFile());
						DataElement indexElement = fp.getDataElement();
						args.add(indexElement); //$NON-NLS-1$
					}
				}catch (Exception e){
					Activator.logError("hasIndex call failed", e);
					TraceUtil.getInstance().write(getClass().getName(), "hasIndex call failed:" + e.getMessage()); //$NON-NLS-1$
					return false;
				}
	
				//Run command
				DataElement status = dataStore.command(queryCmd, args, folderElement);
	
				//Wait for the command to complete
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				try {
					smonitor.waitForUpdate(status);
				} catch (InterruptedException e) {
					Activator.logError("hasIndex call failed", e);
					TraceUtil.getInstance().write(getClass().getName(), "hasIndex call failed:" + e.getMessage()); //$NON-NLS-1$
					return false;
				}
				String result = status.getAttribute(DE.A_SOURCE);
				// Only the exact source "yes" means an index exists. Any other answer, or a
				// missing command, gives false.
				if( result.equals("yes")) //$NON-NLS-1$
					hasIndex = true;
				else
					hasIndex = false;
			}
		}
		return hasIndex;
	}

	// ====================================================================================
	// ================= IRISCodePageSubsystem methods ====================================
	// ====================================================================================
	public String getInstructions()
	{
		return Messages.RIS_PROPERTIES_DESC;
	}

	public String getFolderLabel()
	{
		return Messages.RIS_FOLDER_CODEPAGE;
	}

	public String getFileLabel()
	{
		return Messages.RIS_FILE_CODEPAGE;
	}

	public boolean isMatchingSearchSubSystem(SubSystem subSystem) {
		if( subSystem instanceof FileServiceSubSystem && subSystem.getHost() == getHost())
		{
			return true;
		}
		return false;
	}

    private boolean isQueryCodepages(){
    	String codepage = getFileSubSystem().getVendorAttribute("com.ibm.etools.remote.search","index.folder.codepage"); //$NON-NLS-1$ //$NON-NLS-2$
    	// Codepages are queried per folder only if the vendor attribute is set to a non-empty
    	// value that does not parse as true. An unset attribute or "true" turns the query off.
    	if(codepage != null && codepage.length() > 0 && !Boolean.parseBoolean(codepage))
    	{
    		return true;
    	}

    	return false;
    }

    /**
     * Only the first nested element is examined, and only if it is a "codepageMember" request.
     * This method always returns false.
     */
    private boolean checkForCodePage(DataElement status)
    {
    	List data = status.getNestedData();
    	if( data != null && data.size() > 0 )
    	{
    		DataElement codepagerequest = (DataElement)data.get(0);
    		if( codepagerequest.getType().equals("codepageMember") ) //$NON-NLS-1$
    		{
    			String member = codepagerequest.getName();
    			String id = codepagerequest.getSource();
    			String codepage = getCodepageForContainer(member);

    			// The reply element joins the request's source id and the member name into one
    			// name and carries the codepage found on the client. The nested request is then
    			// removed so it is answered only once.
    			DataElement codepageElement = getDataStore().createObject(null, "Type.Folder", id + member, codepage);

    			DataStore dataStore = codepagerequest.getDataStore();
    			DataElement codepageCmd = dataStore.localDescriptorQuery(codepageElement.getDescriptor(), "C_LUCENE_CODEPAGE"); //$NON-NLS-1$
    			ArrayList<DataElement> args = new ArrayList<DataElement>();
    			dataStore.command(codepageCmd, args, codepageElement);
    			status.removeNestedData(codepagerequest);
    		}
    	}
    	return false;

    }
	/**
	 * Returns an empty string if the remote file lookup fails. The container element still gets an
	 * attribute value, just an empty one.
	 */
	private String getCodepageForContainer(String containerPath)
	{
		IRemoteFileSubSystem ss = getFileSubSystem();
		try {
			IRemoteFile f = ss.getRemoteFileObject(containerPath, new NullProgressMonitor());
			return f.getEncoding();
		} catch (SystemMessageException e) {	
			SystemBasePlugin.logError("Unexpected error determining code page for " + containerPath + ":" + e.getSystemMessage().getLevelOneText(), e);  //$NON-NLS-1$ //$NON-NLS-2$
		}
		return ""; //$NON-NLS-1$
	}


	/**
	 * Determine whether an index has changed and needs to be rebuilt
	 * @param folderToSearch Folder for which the index was created
	 * @param indexType Type of index
	 * @param indexDirectory Directory in which to locate index
	 */
	public boolean isIndexChanged(String folderToSearch, String indexType, String indexDirectory) {
		// Defaults to true, so a missing DataStore, an unsupported command or any failure leads to
		// the index being rebuilt.
		boolean isChanged = true;
		DataStore dataStore = getDataStore();

		if( dataStore != null )
		{
			//Get container element
			DataElement folderElement = getContainerElement(folderToSearch); //$NON-NLS-1$

			//Get command descriptor
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_IS_INDEX_CHANGED"); //$NON-NLS-1$

			if( queryCmd != null )
			{
				DataElement filterElement = dataStore.createObject(null, "type.index",indexType); //$NON-NLS-1$
				//Get index element
				ArrayList<DataElement> args = new ArrayList<DataElement>();
				args.add(filterElement); //$NON-NLS-1$
				try {
					IRemoteFile indexDir = getIndexDirectory(indexDirectory);
					if( indexDir != null )
					{
						DStoreHostFile fp = ((DStoreHostFile)indexDir.getHostFile());
						DataElement indexElement = fp.getDataElement();
						args.add(indexElement); //$NON-NLS-1$
					}
				}catch (Exception e){
					Activator.logError("isIndexChanged call failed", e);
					TraceUtil.getInstance().write(getClass().getName(), "isIndexChanged call failed:" + e.getMessage()); //$NON-NLS-1$
					return true;
				}

				//Run command
				DataElement status = dataStore.command(queryCmd, args, folderElement);

				//Wait for the command to complete
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				try {
					smonitor.waitForUpdate(status);
				} catch (InterruptedException e) {
					Activator.logError("isIndexChanged call failed", e);
					TraceUtil.getInstance().write(getClass().getName(), "isIndexChanged call failed:" + e.getMessage()); //$NON-NLS-1$
					return true;
				}
				String result = status.getAttribute(DE.A_SOURCE);
				if( result.equals("true")) //$NON-NLS-1$
					isChanged = true;
				else
					isChanged = false;
			}
		}
		return isChanged;
	}
}
