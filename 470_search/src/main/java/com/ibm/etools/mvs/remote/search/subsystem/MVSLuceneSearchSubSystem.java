/*
 * Drives index building and index search for MVS data sets and members by sending DStore commands
 * to the remote host and turning the replies into search models. Each operation builds a container
 * element for the target path with getContainerElement, looks up the command descriptor for that
 * element, sends it with a filter and an optional index-directory element, then waits on the
 * returned status element through a StatusMonitor. Results come back as nested DataElements, which
 * become search nodes or a result set whose entries are tied to editable MVSFileResource objects.
 * Names moving between client and host go through two code-page fields set in initializeSubSystem,
 * so that method must run before any name conversion.
 */
package com.ibm.etools.mvs.remote.search.subsystem;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.mvs.remote.search.Activator;
import com.ibm.etools.mvs.remote.search.MVSRISMessages;
import com.ibm.etools.mvs.remote.search.model.MVSFileSearchNode;
import com.ibm.etools.mvs.remote.search.model.MVSLineSearchResult;
import com.ibm.etools.mvs.remote.search.model.MVSPositionSearchResult;
import com.ibm.etools.mvs.remote.search.model.MVSRemoteIndexSearchConfiguration;
import com.ibm.etools.mvs.remote.search.model.MVSRemoteIndexSearchResult;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.RemoteEditableUtil;
import com.ibm.etools.remote.search.model.AbstractSearchNode;
import com.ibm.etools.remote.search.model.FileSearchNode;
import com.ibm.etools.remote.search.model.LineSearchNode;
import com.ibm.etools.remote.search.model.RemoteIndexSearchSet;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.etools.remote.search.ui.propertypages.IRISCodePageSubsystem;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;
import com.ibm.ftt.rse.mvs.client.ui.search.MVSSearchQueryData;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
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
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteSearchResultsContentsType;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.swt.widgets.Display;

/**
 * A hidden subsystem that pairs with the MVS file subsystem of the same host; it has no filter
 * resolution of its own.
 */
public class MVSLuceneSearchSubSystem extends SubSystem implements IUniversalDStoreSubSystem, ISearchSubSystem, IRISCodePageSubsystem{
	
	/**
	 * Cache shared by getMVSFileSubsystem and getFileSubSystem; only their fallback lookup fills
	 * it, so whichever of them first finds no subsystem by id sets the value both then return.
	 */
	protected IRemoteFileSubSystem _fileSubSystem;
	/**
	 * Encoding reported by the USS file service; together with _subsystemCodePage it decides
	 * whether names are re-encoded between client and host.
	 */
	private String _remoteCodePage;
	/**
	 * Encoding used on the client side for names; starts as the host's default encoding and is
	 * replaced by the MVS file subsystem's encoding when that subsystem is available.
	 */
	private String _subsystemCodePage;
	
	public MVSLuceneSearchSubSystem (IHost host, IConnectorService service) {
		super(host, service);
		// Hidden so that this subsystem does not appear as a node of its own under the connection.
		setHidden(true);
	}
	
	/**
	 * Fills both code-page fields; any exception is logged and swallowed, so a failed setup leaves
	 * the fields at whatever values were reached.
	 */
	public void initializeSubSystem(IProgressMonitor monitor) {
		try {
			super.initializeSubSystem(monitor);
			ISubSystem subsystem = SystemStartHere.getSubSystem("ibm.uss.files", this.getHost());
			if (subsystem instanceof FileServiceSubSystem) {
				try {
					// A SystemMessageException here leaves _remoteCodePage null, so the name
					// converters cannot take their equal-code-page shortcut.
					_remoteCodePage = ((FileServiceSubSystem)subsystem).getFileService().getEncoding(new NullProgressMonitor());
				} catch (SystemMessageException e) {
					SystemBasePlugin.logError("Unexptected error determining remote code page:" + e.getMessage(), e);
				}
			}
			IRemoteFileSubSystem mvsss = getMVSFileSubsystem();
			// Default used when the MVS file subsystem is not an MVSFileSubSystem.
			_subsystemCodePage = this.getHost().getDefaultEncoding(true);
			
			if (mvsss instanceof MVSFileSubSystem) {
				// The encoding is looked up by the subsystem configuration's id.
				_subsystemCodePage = ((MVSFileSubSystem)mvsss).getSubSystemEncoding(((MVSFileSubSystem)mvsss).getSubSystemConfiguration().getId());
			}
			
		} catch (Exception e) {
			Activator.logError("Unable to initialize the search subsystem", e);
		}
	}

	/**
	 * Every remote call in this class goes through this DataStore, so the connector service must
	 * be a DStoreConnectorService or the cast throws ClassCastException.
	 */
	protected DataStore getDataStore() {
		/*
		 * Make sure we get a DataStore for the underlying ConnectorService
		 * which is connected to the host. Cast the return value to achieve
		 * that.
		 */
		DataStore dataStore = ((DStoreConnectorService) getConnectorService()).getDataStore();
		return dataStore;
	}
	
	/**
	 * Returns the index subsystem associated with the specified remote editable
	 */
	public static MVSLuceneSearchSubSystem getSearchSubSystem(ISystemEditableRemoteObject file) {
		// Walks every subsystem registered for the editable's host and returns the first one of
		// this type, or null when the host has none.
		IHost connection = file.getSubSystem().getHost();		
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
	    
		ISubSystem[] sses = sr.getSubSystems(connection);
		for (int i = 0; i < sses.length; i++){
			if (sses[i] instanceof MVSLuceneSearchSubSystem){
				return (MVSLuceneSearchSubSystem)sses[i];
		  	}					
		}
		return null;		
	}
	
	/**
	 * Returns the first subsystem registered under the MVS files id without storing it; only when
	 * none exists does it fall back to RemoteFileUtility and cache that result in the shared
	 * field.
	 */
	public IRemoteFileSubSystem getMVSFileSubsystem () {
		if (_fileSubSystem == null) {
			ISubSystem[] subsystems = SystemStartHere.getSubSystems("ibm.mvs.files", this.getHost());
			if (subsystems != null && subsystems.length > 0){
				// The cast to RemoteFileSubSystem throws ClassCastException if the first match is
				// of another type.
				return (RemoteFileSubSystem)subsystems[0];
			}		
			_fileSubSystem = RemoteFileUtility.getFileSubSystem(this.getHost());
		}
		return _fileSubSystem;
	}

	/**
	 * Same lookup as getMVSFileSubsystem but by the USS files id; the USS subsystem resolves index
	 * directories and the home directory.
	 */
	public IRemoteFileSubSystem getFileSubSystem () {
		if (_fileSubSystem == null) {
			ISubSystem[] subsystems = SystemStartHere.getSubSystems("ibm.uss.files", this.getHost());
			if (subsystems != null && subsystems.length > 0){
				return (RemoteFileSubSystem)subsystems[0];
			}		
			_fileSubSystem = RemoteFileUtility.getFileSubSystem(this.getHost());
		}
		return _fileSubSystem;
	}
	
	public IServerLauncherProperties getRemoteServerLauncher() {
		// The launcher properties come from the USS file subsystem's connector; null when no file
		// subsystem can be found.
		IRemoteFileSubSystem ufs = getFileSubSystem();
		if (ufs != null) {
			return ufs.getConnectorService().getRemoteServerLauncherProperties();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Returns no objects; the only work is fetching the DataStore, which checks the connector
	 * type.
	 */
	protected Object[] internalResolveFilterString(IProgressMonitor monitor, String filterString) throws InvocationTargetException, InterruptedException {
		getDataStore();
		return null;
	}
	
	/**
	 * Maps one reply element by its type: member and file elements both become MVSFileSearchNode,
	 * "line" elements become LineSearchNode under the given parent, and any other type yields
	 * null.
	 */
	protected Object convertDataElement (AbstractSearchNode parent, DataElement element) {
		Object o = null;
		String type = element.getType();
		if (type.equals("Type.MVS.Member")) {
			// Attribute 2 is overwritten with the name converted to the client code page before
			// the node reads the element.
			element.setAttribute(2, getCodepageConvertedNameToClient(element.getName()));
			o = new MVSFileSearchNode(element, this);
			// The nested elements are converted with the new file node passed as their parent.
			convertDataElements((FileSearchNode)o, element.getNestedData());
		} else if (type.equals("Type.File")) {
			element.setAttribute(2, getCodepageConvertedNameToClient(element.getName()));
			o = new MVSFileSearchNode(element, this);
			convertDataElements((MVSFileSearchNode)o, element.getNestedData());
		} else if (type.equals("line")) {
			o = new LineSearchNode(parent, element, this);
		}
		return o;
	}
	
	/**
	 * Converts each element in list order, so the array has the same length as the list and holds
	 * null for unrecognised types; a null list gives null rather than an empty array.
	 */
	protected Object[] convertDataElements (AbstractSearchNode parent, List<?> results) {
		if (results != null) {
			Object[] converted = new Object[results.size()];
			for (int i = 0; i < results.size(); i++) {
				DataElement result = (DataElement)results.get(i);
				converted[i] = convertDataElement(parent, result);			
			}
			return converted;
		}
		return null;
	}
	
	protected Object[] internalResolveFilterString(IProgressMonitor monitor, Object parent, String filterString) throws InvocationTargetException, InterruptedException {
		getDataStore();
		return null;
	}
	
	protected String getSupportedFileNames () {
		// Matches every name.
		return "*.*";
	}
	
	/**
	 * Resolves the default index directory under the home directory.
	 */
	protected IRemoteFile getIndexDirectory() throws Exception {		
		String indexDirectory = getDefaultIndexDirectory();
		return getIndexDirectory(indexDirectory);	
	}
	
	/**
	 * Returns null for a null or empty path instead of asking the file subsystem; otherwise the
	 * path is resolved through the USS file subsystem.
	 */
	protected IRemoteFile getIndexDirectory(String indexDirectory) throws Exception {
		if (indexDirectory != null && indexDirectory.length() > 0) {
			IRemoteFile result = getFileSubSystem().getRemoteFileObject(indexDirectory, null);
			return result;
		}
		return null;
	}	
	
	/**
	 * The home directory comes from the USS connector; a home of "/u/home" gives
	 * "/u/home/.eclipse/RSE/INDEX".
	 */
	protected String getDefaultIndexDirectory() {
		String homeDir = getFileSubSystem().getConnectorService().getHomeDirectory();
		String indexDir = homeDir + "/.eclipse/RSE/INDEX";
		return indexDir;
	}
	
	public Date getIndexCreationDate(String folderToSearch, String indexType) {
		String indexDirectory = getDefaultIndexDirectory();
		return getIndexCreationDate(folderToSearch, indexType, indexDirectory);
	}
	
	/**
	 * Asks the host for the creation time of the index of a folder. Returns null when the command
	 * is unsupported, the index directory cannot be resolved, the wait is interrupted, the reply
	 * is not a number, or the number is negative.
	 */
	public Date getIndexCreationDate(String folderToSearch, String indexType, String indexDirectory) {
		Date indexDate = null;
		DataStore dataStore = getDataStore();
		if (dataStore != null) {			
			DataElement folderElement = getContainerElement(folderToSearch);
			// A null descriptor means the connected miner does not offer this query, and the
			// method then returns null.
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_MVS_INDEX_CREATION_DATE");
			if (queryCmd != null) {
				// The index type is passed as the name of a type.index element; the
				// index-directory element follows when one resolves.
				DataElement filter = dataStore.createObject(null, "type.index", indexType);
				ArrayList<DataElement> args = new ArrayList<DataElement>();
				args.add(filter);
				try {
					IRemoteFile indexDir = getIndexDirectory(indexDirectory);
					if (indexDir != null) {
						DataElement indexElement = ((DStoreHostFile)indexDir.getHostFile()).getDataElement();
						args.add(indexElement);
					}
				} catch (Exception e) {
					Activator.logError("getIndexCreationDate call failed", e);
					TraceUtil.getInstance().write(this.getClass().getName(), "getIndexCreationDate call failed:" + e.getMessage());
					return null;
				}				
								
				DataElement status = dataStore.command(queryCmd, args, folderElement);
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				try {
					// Blocks without a progress monitor until the status element is updated.
					smonitor.waitForUpdate(status);
				} catch (InterruptedException e) {
					Activator.logError("getIndexCreationDate call failed", e);
					TraceUtil.getInstance().write(this.getClass().getName(), "getIndexCreationDate call failed:" + e.getMessage());
					return null;
				}
				// Attribute 4 of the status carries the result as text; "1000" becomes a Date 1000
				// ms after the epoch, while "-1" gives null.
				String result = status.getAttribute(4);
				try {
					long longDate = Long.parseLong(result);
					if (longDate >= 0) {
						indexDate = new Date(longDate);
					}
					else
					{
						return null;
					}
				}
				catch (NumberFormatException e) {
					Activator.logError("getIndexCreationDate call failed", e);
					TraceUtil.getInstance().write(this.getClass().getName(), "getIndexCreationdate call failed:" + e.getMessage());		
					return null;
				}
			}
		}
		return indexDate;
	}
	
	/**
	 * Sends C_CANCEL against the running command element without waiting for the host to confirm;
	 * nothing happens when the descriptor is unknown.
	 */
	protected void cancelOperation(IProgressMonitor monitor, DataElement cmd) throws InvocationTargetException, InterruptedException {
		DataStore dataStore = cmd.getDataStore();
        DataElement commandDescriptor = dataStore.findCommandDescriptor("C_CANCEL");
        if (commandDescriptor != null) {
            dataStore.command(commandDescriptor, cmd, false, true);
        }
	}
	
	/**
	 * Builds a transient dataset element named with the host-encoded path; when the host supports
	 * code-page queries, attribute 3 also carries the container's host code page, which may be "".
	 */
	private DataElement getContainerElement(String containerPath) {
		DataElement result = getDataStore().createObject(null, "Type.MVS.Dataset", getCodepageConvertedNameToHost(containerPath));
		
		// Check to see if there is anything which needs to be changed to query the 
		// right code page.
		DataElement codepageElement = getDataStore().createObject(null, "Type.MVS.Dataset", "");
		DataElement codepageCmd = getDataStore().localDescriptorQuery(codepageElement.getDescriptor(), "C_MVS_LUCENE_CODEPAGE");
		if (codepageCmd != null) {
			result.setAttribute(3, getCodepageForContainer(containerPath));	
		}
		
		return result;
	}
	
	/**
	 * Builds a standard, non-compact index in the default index directory.
	 */
	public IStatus index(String folderToIndex, String filter, IProgressMonitor monitor) {
		String indexDirectory = getDefaultIndexDirectory();
		return internalIndex(folderToIndex, filter, monitor, indexDirectory, "C_MVS_LUCENE_INDEX");
	}
	
	public IStatus index(String folderToIndex, String filter, IProgressMonitor monitor, String indexDirectory) {
		return internalIndex(folderToIndex, filter, monitor, indexDirectory, "C_MVS_LUCENE_INDEX");
	}
	
	/**
	 * The compact flag only selects which index command is sent.
	 */
	public IStatus index(String folderToIndex, String filter, IProgressMonitor monitor, 
			String indexDirectory, boolean compact) {
		String indexType;
		if (compact) {
			indexType = "C_MVS_LUCENE_INDEX_COMPACT";
		}
		else {
			indexType = "C_MVS_LUCENE_INDEX";
		}
		return internalIndex(folderToIndex, filter, monitor, indexDirectory, indexType);
	}
	
	/**
	 * Asks the host whether the given command is still running; returns true when the reply name
	 * is "working" and also when the check command is not known, false for any other reply.
	 */
	private boolean internalIndexCheckOk(IProgressMonitor monitor, DataElement cmd)
			throws InterruptedException {
		DataStore dataStore = cmd.getDataStore();
		DataElement commandDescriptor = dataStore
				.findCommandDescriptor("C_GENERIC_INDEX_CHECK");
		if (commandDescriptor != null) {
			DataElement status = dataStore.command(commandDescriptor, cmd,
					false, true);

			StatusMonitor smonitor = StatusMonitorFactory.getInstance()
					.getStatusMonitorFor(getConnectorService(), dataStore);
			// Waits with the caller's monitor, so an interrupt surfaces as InterruptedException.
			smonitor.waitForUpdate(status, monitor);
			String result = status.getName();
			if (result != null && result.equals("working")) {
				return true;
			} else {
				return false;
			}

		} else {
			return true;
		}
	}
	
	/**
	 * Builds an index in three steps: count the resources to size the progress bar, send the index
	 * command, then poll the status element until it reports "done" or an error or the monitor is
	 * cancelled. Failures are mostly returned as Status objects with INFO severity and ERROR code
	 * rather than thrown, and a cancelled monitor always turns the final result into
	 * CANCEL_STATUS.
	 */
	public IStatus internalIndex(String folderToIndex, String supportedFileNames, IProgressMonitor monitor, 
			String indexDirectory, String indexType) {
		DataStore dataStore = getDataStore();		
		IStatus result = Status.OK_STATUS;
		
		// A first one-unit task covers the counting step; it is restarted with the real count once
		// that is known.
		monitor.beginTask(Messages.LuceneSearchSubSystem_0, 1);

		final int MAX_CHECKS = 10;
		
		int lastWorked = -1;
		int numCheck = 0;
		
		if (dataStore != null) {
			
			DataElement folderElement = getContainerElement(folderToIndex);
			StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
			
			int count = 0;
			//count the number of files we're indexing, so we can show the progress bar
			DataElement countCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_MVS_COUNT_FOLDER_RESOURCES");			
			if (countCmd != null){
				// The count command's reply puts the number of resources in the status source.
				DataElement countStatus = dataStore.command(countCmd, folderElement, true);
				try {
					// Waits at most 5000 ms; a timeout or error falls into the catch below instead
					// of failing the whole index.
					smonitor.waitForUpdate(countStatus, monitor, 5000);
					if (monitor.isCanceled()) {
						cancelOperation(monitor, countStatus.getParent());
						return Status.CANCEL_STATUS;
					}
				} catch (Exception e) {
					// A lost connection cancels the monitor and returns at once; other errors are
					// recorded in result but indexing continues.
					if (!countStatus.getDataStore().isConnected()) {
						monitor.setCanceled(true);
						Activator.logInfo("Connection lost while indexing:" + folderToIndex);
						TraceUtil.getInstance().write(this.getClass().getName(), "Connection lost while indexing:" + folderToIndex);
						return new Status(IStatus.INFO, "com.ibm.etools.mvs.remote.search", IStatus.ERROR, Messages.IndexJob_Connection, null);
					}
					else if (!monitor.isCanceled()) {
						Activator.logError("Unexpected error calculating files.", e);
						result = new Status(IStatus.INFO, "com.ibm.etools.mvs.remote.search", IStatus.ERROR, e.toString(), e);
					}
				}
				
				// An empty source means no count arrived, which is treated as cancellation; a
				// source such as "42" sizes the task to 42 units.
				if (monitor.isCanceled() || countStatus.getSource().equals("")) {
					return Status.CANCEL_STATUS;
				}
				count = Integer.parseInt(countStatus.getSource());			
			}					
			monitor.worked(1);
			monitor.beginTask(Messages.LuceneSearchSubSystem_0, count);			

			// The index command is looked up by the name chosen by the caller, normal or compact.
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), indexType);
			if (queryCmd != null) {
				// Argument order sent to the host: name filter, then index directory if resolved,
				// then a codepage element when isQueryCodepages is true.
				DataElement filter = dataStore.createObject(null, "type.index.filter", supportedFileNames);
				ArrayList<DataElement> args = new ArrayList<DataElement>();
				args.add(filter);				

				try {
					IRemoteFile indexDir = getIndexDirectory(indexDirectory);
					if (indexDir != null) {
						DataElement indexElement = ((DStoreHostFile)indexDir.getHostFile()).getDataElement();
						args.add(indexElement);
					}
				} catch (Exception e) {
					Activator.logError("Index Creation failed", e);		
					TraceUtil.getInstance().write(this.getClass().getName(), "Index creation failed:" + e.getMessage());
					return new Status(IStatus.INFO, "com.ibm.etools.mvs.remote.search", IStatus.ERROR, Messages.getSubstitutedString(Messages.LuceneSearchSubSystem_1, new Object[] { e.getMessage()}), e);
				}
				
				if (isQueryCodepages()) {
					// The codepage element is named with the folder being indexed.
					args.add(getDataStore().createObject(null, "codepage", folderToIndex));
				}

				// The index command is sent even when the count is zero; only the later handling
				// depends on count.
				DataElement status = dataStore.command(queryCmd, args, folderElement);
				int num = 0;
				
				try {
					// Non-null only on the UI thread, where the loops below pump pending UI events
					// so the display stays responsive while polling.
					Display display = Display.getCurrent();
					if (count > 0) {
											
						String statValue = status.getName();
					 
						int totalWorked = 0;						
						
						// The status name carries the job state while its value carries progress,
						// either a keyword or the number of resources done so far.
						while (!statValue.equals("done") && !statValue.contains("Error") && !monitor.isCanceled()) {
							
							while (display != null && display.readAndDispatch());	
							
							// Handles at most one code-page request from the host per pass before
							// reading progress.
							checkForCodePage(status);
							String numStr = status.getValue();
							// Only numeric progress values are parsed; the keywords "start",
							// "working", "done" and "almost done" and any value containing "Error"
							// are skipped.
							if (!numStr.equals("start") && !numStr.equals("working") 
								&& !numStr.contains("Error") && !numStr.equals("done") && !numStr.equals("almost done")) {
								try {						
									// Progress is cumulative: a value of 5 after 2 gives a delta
									// of 3, reported to the monitor together with the current name
									// from attribute 4.
									int newnum = Integer.parseInt(numStr);
									if (newnum > num) {
										int delta = newnum - num;
										num = newnum;
										monitor.subTask(Messages.getSubstitutedString(Messages.Indexing_1, new Object[] { getCodepageConvertedNameToClient(status.getAttribute(4))}));
										monitor.worked(delta);
										lastWorked = totalWorked;
										totalWorked = totalWorked + delta;
										while (display != null && display.readAndDispatch());									
									} else {
										// An unchanged count means the host has not advanced, so
										// the loop sleeps 100 ms before polling again.
										Thread.sleep(100);
									}
									
									// A dropped connection ends the job with an INFO status rather
									// than polling forever.
									if (!status.getDataStore().isConnected()) {
										monitor.setCanceled(true);
										Activator.logInfo("Connection lost while indexing:" + folderToIndex);
										TraceUtil.getInstance().write(this.getClass().getName(), "Connection lost while indexing:" + folderToIndex);
										return new Status(IStatus.INFO, "com.ibm.etools.mvs.remote.search", IStatus.ERROR, Messages.IndexJob_Connection, null);
									}									
								} catch (Exception e) {
									// A parse error or an interrupted sleep cancels the remote job
									// before returning an ERROR status.
									cancelOperation(monitor, status.getParent());						
									monitor.done();									

									Activator.logError("Index creation failed", e);	
									TraceUtil.getInstance().write(this.getClass().getName(), "Index creation failed:" + e.getMessage());									
									return new Status(IStatus.ERROR, "com.ibm.etools.mvs.remote.search", IStatus.ERROR, Messages.getSubstitutedString(Messages.LuceneSearchSubSystem_1, new Object[] { e.getMessage()}), e);
								}
							}
							// Counts passes in which the reported total did not move; after
							// MAX_CHECKS such passes the host is asked whether the job is still
							// running, and the count restarts if it is.
							if (lastWorked == totalWorked) {
								numCheck++;
								if (numCheck > MAX_CHECKS) {
									if (!internalIndexCheckOk(monitor, status.getParent())) {											
										Activator.logError("Index job complete, but no status returned: " + folderToIndex);
										return new Status(IStatus.INFO, "com.ibm.etools.mvs.remote.search", IStatus.ERROR, MessageFormat.format(Messages.LuceneSearchSubSystem_1, Messages.IndexError_hang), null);											
									} else {
										numCheck = 0;
									}										
								}
							} else {
								numCheck = 0;
							}
							statValue = status.getName();
						}
						
						// On cancel the remote command is stopped; monitor.done is only called
						// when not cancelled.
						if (monitor.isCanceled()) {
							cancelOperation(monitor, status.getParent());
						} else {
							monitor.done();
						}
						
						// The terminal status name selects the message: "OutOfSpaceError" gives
						// the out-of-space message, and "GenericError" gives the permission
						// message when the source starts with java.io.IOException and the generic
						// one otherwise.
						if (statValue.equals("OutOfSpaceError")) {
							result = new Status(IStatus.INFO, "com.ibm.etools.mvs.remote.search", IStatus.ERROR, MessageFormat.format(Messages.LuceneSearchSubSystem_1, Messages.IndexError_OutOfSpace), null);
							TraceUtil.getInstance().write(Messages.class.getName(), "Index creation failed, out of space : " + status.getSource());
							Activator.logInfo("Index creation failed, out of space : " + status.getSource());
						}
						else if (statValue.equals("GenericError")) {
							if (status.getSource() != null && status.getSource().startsWith("java.io.IOException")) {
								result = new Status(IStatus.INFO, "com.ibm.etools.mvs.remote.search", IStatus.ERROR, MessageFormat.format(Messages.LuceneSearchSubSystem_1, Messages.IndexError_Permission), null);
							} else {							
								result = new Status(IStatus.INFO, "com.ibm.etools.mvs.remote.search", IStatus.ERROR, MessageFormat.format(Messages.LuceneSearchSubSystem_1, Messages.IndexError_Generic), null);
							}
							TraceUtil.getInstance().write(Messages.class.getName(), "Index creation failed, error occurred : " + status.getSource());
							Activator.logInfo("Index creation failed, error occurred : " + status.getSource());
						}
					}
					else {
						// With a zero count the outcome is reported as "no files", but only when
						// no earlier error already replaced the OK status.
						if (monitor.isCanceled()) {
							cancelOperation(monitor, status.getParent());
						}
						else {
							if (result == Status.OK_STATUS) {
								result = new Status(IStatus.INFO, "com.ibm.etools.mvs.remote.search", IStatus.INFO, Messages.IndexError_NoFiles, null);
							}
							TraceUtil.getInstance().write(Messages.class.getName(), Messages.IndexError_NoFiles);
							Activator.logInfo(Messages.IndexError_NoFiles);
						}
					}										
				} catch (Exception e) {
					Activator.logError("Index creation failed", e);
					TraceUtil.getInstance().write(Messages.class.getName(), "Index creation failed: " + e.getMessage());
					result =  new Status(IStatus.INFO, "com.ibm.etools.mvs.remote.search", IStatus.ERROR, "Index creation failed: " + e.getMessage(), e);
				}
			}
		}	
		
		// Cancellation wins over every status set above.
		if (monitor.isCanceled()) {
			result = Status.CANCEL_STATUS;
		}

		return result;		
	}
	
	/**
	 * Joins the patterns with the separator ";;<>;;", so {"*.cbl", "*.cpy"} becomes
	 * "*.cbl;;<>;;*.cpy"; null or empty input gives "".
	 */
	private String getFilePatternString (String[] filePatterns) {
		if (filePatterns != null && filePatterns.length > 0) {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < filePatterns.length; i++) {
				buffer.append(filePatterns[i]);
				if (i != filePatterns.length - 1) {
					buffer.append(";;<>;;");
				}
			}
			return buffer.toString();
	    }
		return "";
    }
	
	public IHostSearchResultSet createSearchResultSet(IProgressMonitor monitor, Object[] results, String searchPath, String filter, String[] filePatterns) {
		return internalCreateSearchResultSet(monitor, results, searchPath, filter, filePatterns);
	}
	
	/**
	 * Turns raw reply elements from internalSearchIndex into a RemoteIndexSearchSet. Each file
	 * element is matched to an editable MVSFileResource; a file with no such resource marks the
	 * set outdated, and files with at least one usable hit are added as results sorted by file and
	 * then by child.
	 */
	public IHostSearchResultSet internalCreateSearchResultSet(IProgressMonitor monitor, Object[] results, String searchPath, String filter, String[] filePatterns) {
		// Only the first file pattern goes into the search string, so filePatterns must have at
		// least one element.
		SystemSearchString searchString = new SystemSearchString(filter, false, false, filePatterns[0], false, false, false);		
		
		MVSFileSubSystem fileSubSystem = null;
		
		List<MVSRemoteIndexSearchResult> resultList = new ArrayList<MVSRemoteIndexSearchResult>();
		
		if (getMVSFileSubsystem() instanceof MVSFileSubSystem) {
			fileSubSystem = (MVSFileSubSystem)getMVSFileSubsystem();								
		}		
		
		RemoteIndexSearchSet set = new RemoteIndexSearchSet(searchPath, filter, filePatterns);
		// The configuration holds the MVS file subsystem, which is null when that subsystem is not
		// an MVSFileSubSystem.
		MVSRemoteIndexSearchConfiguration config = new MVSRemoteIndexSearchConfiguration(set, new Object(), fileSubSystem, searchString);
		MVSSearchQueryData queryData = new MVSSearchQueryData(null);
		queryData.setSubSystem(fileSubSystem);
		config.setSearchQueryData(queryData);
		
		if (results != null) {
			if (results.length > 0) {				
				for (int i = 0; i < results.length; i++) {
					DataElement fileNode = (DataElement)results[i];
				
					// Elements of type "error" and null entries are skipped.
					if (fileNode != null && !fileNode.getType().equals("error")) {
						try {									
							 fileNode.setAttribute(2,
									getCodepageConvertedNameToClient(fileNode.getName()));
							 IHostFile hostFile = new DStoreHostFile(fileNode);
							 
							 // Uses the MVS file subsystem's host name, so a null fileSubSystem
							 // here raises an exception that is logged by the catch below.
							 ISystemEditableRemoteObject editable = RemoteEditableUtil.getRemoteEditable(fileSubSystem.getHostName(), hostFile.getAbsolutePath(), true);									
							 MVSFileResource resource = null;		
							 
							 if (editable != null) {
								 Object remoteObj = editable.getRemoteObject();
								 if (remoteObj instanceof MVSFileResource) {
									 resource = (MVSFileResource)remoteObj;
								 }
							 }	
							 
							 if (resource == null) {
								 set.setOutdated(true);
							 } else {
							 
								 List<?> contained = fileNode.getNestedData();
								 List<IHostSearchResult>searchResults = new ArrayList<IHostSearchResult>();
								 
								 if (contained != null) {
									 for (int c = 0; c < contained.size(); c++) {
										 DataElement element = (DataElement)contained.get(c);
										 // Attribute is location; not description.
										 String loc = element.getAttribute(5);
										 // The location decides the hit type: a value containing
										 // "->" such as "3->7" becomes a position result, a plain
										 // integer such as "12" a line result, and anything else
										 // is dropped.
										 if (loc.contains("->")) {
											 searchResults.add(new MVSPositionSearchResult(config, resource, element, searchString));
										 } else {
											 try {
												 Integer.parseInt(loc);
											 } catch (NumberFormatException e) {
												 // Unknown location format; skip it.
												 continue;
											 }
											 searchResults.add(new MVSLineSearchResult(config, resource, element, searchString));
										 }
									 }
								 }
								 
								 if (searchResults.size() > 0) {										
									// The hits are stored on the resource as its search-result
									// contents before the file result is created.
									resource.setContents(RemoteSearchResultsContentsType.getInstance(), null, searchResults.toArray(new IHostSearchResult[searchResults.size()]));
									resultList.add(new MVSRemoteIndexSearchResult(config, null, searchString, resource));									
								 }
							 }								
						}
						catch (Exception e) {
							Activator.logError("Error occurred while performing remote index search.", e);
						}
					}
				}
				// Results are sorted only after every file is processed; each result then sorts
				// its own children before joining the configuration.
				Collections.sort(resultList);
				for (MVSRemoteIndexSearchResult result : resultList) {
					result.sortChildren();
					config.addResult(result);
				}
			}
			
			// The configuration is added whenever results is non-null, even if it holds no
			// results.
			set.addSearchConfiguration(config);
		}	
		
		return set;
		
	}

	/**
	 * Searches the given index directory across the primary folder and any additional folders.
	 */
	public Object[] searchIndex(IProgressMonitor monitor, String primaryFolder, String[] additionalFolders, String filterString, String[] filePatterns, String indexDirectory) throws Exception {
		return internalSearchIndex(monitor, primaryFolder, additionalFolders, filterString, filePatterns, indexDirectory, "C_MVS_LUCENE_FOLDERS_SEARCH");
	}
			
	/**
	 * Sends a folder search and returns the raw nested reply elements, or null when there is no
	 * DataStore or no nested data. Throws UnsupportedOperationException if the host does not know
	 * the command.
	 */
	public Object[] internalSearchIndex(IProgressMonitor monitor, String primaryFolder, String[] additionalFolders, String filterString, String[] filePatterns, String indexDirectory, String searchType) throws Exception {
		Object[] results = null;
		
		DataStore dataStore = getDataStore();
		if (dataStore != null) {					
			DataElement folderElement = getContainerElement(primaryFolder);
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), searchType);			

			if (queryCmd == null) {
				throw new UnsupportedOperationException();
			}
			
			DataElement filter = dataStore.createObject(null, "type.search.filter", filterString);
			DataElement patterns = dataStore.createObject(null, "type.filePatterns", getFilePatternString(filePatterns));
			// Argument order: search filter, joined file patterns, optional index directory, then
			// one container element per additional folder.
			ArrayList<DataElement> args = new ArrayList<DataElement>();
			args.add(filter);
			args.add(patterns);
			
			IRemoteFile indexDir = getIndexDirectory(indexDirectory);
			
			if (indexDir != null) {
				DataElement indexElement = ((DStoreHostFile)indexDir.getHostFile()).getDataElement();
			
				args.add(indexElement);
			}
			
			if (additionalFolders != null) {
				for (int a = 0; a < additionalFolders.length; a++) {
					DataElement de = getContainerElement(additionalFolders[a]);
					args.add(de);
				}
			}			

			DataElement status = dataStore.command(queryCmd, args, folderElement);						
			StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
			// An interrupt is held back until the remote command has been cancelled for a
			// cancelled monitor, then rethrown.
			InterruptedException ex = null;		
			try {
				smonitor.waitForUpdate(status, monitor);
			} catch (InterruptedException e) {
				ex = e;
			}
						
			if (monitor.isCanceled()) {
				cancelOperation(monitor, status.getParent());		
			}
			
			if (ex != null) {
				throw ex;
			}
			
			List<?> children = status.getNestedData();
			
			if (children != null) {
				// Elements are returned unconverted; internalCreateSearchResultSet turns them into
				// results.
				results = children.toArray();
			}
		}	
		return results;		
	}
	
	public Object[] searchIndex(IProgressMonitor monitor, String primaryFolder, String[] additionalFolders, String filterString, String[] filePatterns) throws Exception {
		String indexDirectory = getDefaultIndexDirectory();
		return internalSearchIndex(monitor, primaryFolder, additionalFolders, filterString, filePatterns, indexDirectory, "C_MVS_LUCENE_FOLDERS_SEARCH");
	}
		
	/**
	 * Searches a single folder in the default index directory and converts the reply into search
	 * nodes; errors while waiting are swallowed and whatever nested data has arrived is converted.
	 */
	public Object[] searchIndex(IProgressMonitor monitor, String folderToSearch, String filterString) throws Exception {		
		Object[] results = null;
		
		DataStore dataStore = getDataStore();
		if (dataStore != null) {					
			DataElement folderElement = getContainerElement(folderToSearch);
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_MVS_LUCENE_SEARCH");			

			if (queryCmd != null) {
				DataElement filter = dataStore.createObject(null, "type.search.filter", filterString);
				ArrayList<DataElement> args = new ArrayList<DataElement>();
				args.add(filter);

				IRemoteFile indexDir = getIndexDirectory();
				if (indexDir != null) {
					DataElement indexElement = ((DStoreHostFile)indexDir.getHostFile()).getDataElement();
					args.add(indexElement);
				}
								
				DataElement status = dataStore.command(queryCmd, args, folderElement);						
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				try {
					smonitor.waitForUpdate(status, monitor);
											
					if (monitor.isCanceled()) {
						cancelOperation(monitor, status.getParent());		
					}						
									
				} catch(Exception e) {
									
				}
				List<?> children = status.getNestedData();
				
				results = convertDataElements(null, children);

			}	
		}	
		return results;
	}	
	
	/**
	 * Like the single-folder search, but the status element goes to the configuration before
	 * waiting, and the result is whatever set that configuration belongs to; it is returned even
	 * without a DataStore.
	 */
	public IHostSearchResultSet searchIndex(IProgressMonitor monitor, String folderToSearch, String filterString, DStoreSearchResultConfiguration config) throws Exception {
		DataStore dataStore = getDataStore();
		if (dataStore != null) {			
			DataElement folderElement = getContainerElement(folderToSearch);
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_MVS_LUCENE_SEARCH");
			if (queryCmd != null) {
				DataElement filter = dataStore.createObject(null, "type.search.filter", filterString);
				ArrayList<DataElement> args = new ArrayList<DataElement>();
				args.add(filter);			

				IRemoteFile indexDir = getIndexDirectory();
				if (indexDir != null) {
					DataElement indexElement = ((DStoreHostFile)indexDir.getHostFile()).getDataElement();
					args.add(indexElement);
				}
								
				DataElement status = dataStore.command(queryCmd, args, folderElement);		
				config.setStatusObject(status);
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);											
				try {
					smonitor.waitForUpdate(status, monitor);				
					if (monitor.isCanceled()) {
						cancelOperation(monitor, status.getParent());		
					}
				} catch (Exception e) {
									
				}															
			}	
		}	
		return config.getParentResultSet();
	}
	
	
	/**
	 * Checks for an index in the default index directory.
	 */
	public boolean hasIndex(String folderToSearch, String indexType) {
		String indexDirectory = getDefaultIndexDirectory();		
		return hasIndex(folderToSearch, indexType, indexDirectory);
	}

	/**
	 * Returns true only when attribute 4 of the reply is exactly "yes"; false when the command is
	 * unsupported or the index directory cannot be resolved.
	 */
	public boolean hasIndex(String folderToSearch, String indexType,
			String indexDirectory) {
		boolean hasIndex = false;

		DataStore dataStore = getDataStore();
		if (dataStore != null) {
			DataElement folderElement = getContainerElement(folderToSearch);
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement
					.getDescriptor(), "C_MVS_LUCENE_HAS_INDEX");
			if (queryCmd != null) {
				DataElement filter = dataStore.createObject(null, "type.index",
						indexType);
				ArrayList<DataElement> args = new ArrayList<DataElement>();
				args.add(filter);
				try {
					IRemoteFile indexDir = getIndexDirectory(indexDirectory);
					if (indexDir != null) {
						DataElement indexElement = ((DStoreHostFile) indexDir
								.getHostFile()).getDataElement();
						args.add(indexElement);
					}
				} catch (Exception e) {
					Activator.logError("hasIndex call failed", e);
					TraceUtil.getInstance().write(this.getClass().getName(),
							"hasIndex call failed:" + e.getMessage());
					return false;
				}

				DataElement status = dataStore.command(queryCmd, args,
						folderElement);

				StatusMonitor smonitor = StatusMonitorFactory.getInstance()
						.getStatusMonitorFor(getConnectorService(), dataStore);
				try {
					// A failed wait is logged but the reply attribute is still read.
					smonitor.waitForUpdate(status);
				} catch (Exception e) {
					Activator.logError("hasIndex call failed", e);
				}
				String result = status.getAttribute(4);

				if (result.equals("yes")) {
					hasIndex = true;
				} else {
					hasIndex = false;
				}
			}
		}
		return hasIndex;
	}
	
	/**
	 * The MVS miner has no index-change query (its commands are the C_MVS_* ones), so an index that
	 * exists is taken as current and is never rebuilt before a search.
	 */
	public boolean isIndexChanged(String folderToSearch, String indexType, String indexDirectory) {
		return false;
	}

	/**
	 * Deletes an index, using the given string both as the container path and as the index
	 * directory path. Returns "deleteSuccess" when attribute 4 reads "true" ignoring case,
	 * otherwise attribute 3 as an error code, null if the wait is interrupted, and
	 * "deleteErrorGeneric" when there is no DataStore or no delete command.
	 */
	public String deleteIndex (String index) {
		DataStore dataStore = getDataStore();
		if (dataStore != null) {
			DataElement folderElement = getContainerElement(index);
			DataElement queryCmd = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_LUCENE_DELETE_INDEX");
			if (queryCmd != null) {
				DataElement filter = dataStore.createObject(null, "type.index", index);
				ArrayList<DataElement> args = new ArrayList<DataElement>();
				args.add(filter);
				try {
					IRemoteFile indexDir = getIndexDirectory(index);
					if (indexDir != null) {
						args.add(filter);
					}
				} catch (Exception e) {
					TraceUtil.getInstance().write(this.getClass().getName(), "deleteIndex call failed: " + e.getMessage());
				}
				
	
				DataElement status = dataStore.command(queryCmd, args, folderElement);
				
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);			
				try {
					smonitor.waitForUpdate(status);
		
				} catch (InterruptedException e) {
					TraceUtil.getInstance().write(this.getClass().getName(), "deleteIndex call failed: " + e.getMessage());
					return null;
				}
				String result = status.getAttribute(4);
				
				Boolean success = new Boolean (result);
				if (success) {
					return "deleteSuccess";
				} else {
					String errorCode = status.getAttribute(3);					
					return errorCode;
				}
			}
		}
		return "deleteErrorGeneric";
	}

	/**
	 * Texts for the code-page property page.
	 */
	public String getInstructions() {
		return MVSRISMessages.RIS_PROPERTIES_DESC;
	}

	public String getFolderLabel() {
		return MVSRISMessages.RIS_FOLDER_CODEPAGE;
	}

	public String getFileLabel() {
		return MVSRISMessages.RIS_FILE_CODEPAGE;
	}
	
	/**
	 * Matches only an MVSFileSubSystem whose host is the same object as this subsystem's host.
	 */
	public boolean isMatchingSearchSubSystem(SubSystem subSystem) {		
		if (subSystem instanceof MVSFileSubSystem && subSystem.getHost() == getHost()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Gets whether or not the user has specified that they want us to query codepages
	 * @return true if the user wants us to query codepages
	 */
	private boolean isQueryCodepages() {
		// Check to see if there is anything which needs to be changed to query the 
		// right code page.
		DataElement codepageElement = getDataStore().createObject(null, "Type.MVS.Dataset", "");
		DataElement codepageCmd = getDataStore().localDescriptorQuery(codepageElement.getDescriptor(), "C_MVS_LUCENE_CODEPAGE");
		if (codepageCmd != null) {
			// We are capable of doing codepage conversions, lets check if the user has forced us not to
			String codepage = this.getMVSFileSubsystem().getVendorAttribute("com.ibm.etools.remote.search", "index.folder.codepage");
			if (codepage != null && codepage.length() > 0   && !Boolean.parseBoolean(codepage)) {
				return true; 
			}
			return false;
		}
		return false;				
	}

	/**
	 * Get a member from the status message to determine if a code page update is needed, 
	 * perform the code page update and remove it from the status message list.
	 * @param status Data element status
	 */
	private void checkForCodePage(DataElement status) {
		List<?> data = status.getNestedData();
		if (data != null && data.size() > 0) {
			DataElement codepagerequest = (DataElement)data.get(0);
			if (codepagerequest.getType().equals("codepageMember")) {
				String member = codepagerequest.getName();
				String id = codepagerequest.getSource();
				// The host sends the member name in host encoding; it is converted and stripped of
				// slashes and quotes before the code page is looked up.
				String codepage = getCodepageForContainer(cleanMember(getCodepageConvertedNameToClient(member)));
				// The reply element is named with the request's source followed by the member name
				// and carries the code page as its value.
				DataElement	codepageElement = getDataStore().createObject(null, "Type.MVS.Dataset", id + member, codepage);
				DataElement codepageCmd = getDataStore().localDescriptorQuery(codepageElement.getDescriptor(), "C_MVS_LUCENE_CODEPAGE");
				if (codepageCmd != null) {
					ArrayList<DataElement> args = new ArrayList<DataElement>();
					getDataStore().command(codepageCmd, args, codepageElement);
					// The request stays in place when the command is unknown, so it is found again
					// on the next pass.
					status.removeNestedData(codepagerequest);
				}
			}
		}		
	}
	
	/**
	 * Gets the member name that we're talking about.
	 * @param member
	 * @return clean member name
	 */
	private String cleanMember(String member) {
		member = member.replace("/", "");
		member = member.replace("'", "");
		return member;
	}

	/**
	 * Leaves the path unchanged when both code pages match; otherwise encodes it in the subsystem
	 * code page and decodes the bytes as the remote one.
	 */
	private String getCodepageConvertedNameToHost(String containerPath) {
		if (_remoteCodePage != null && _remoteCodePage.equals(_subsystemCodePage)) {
			return containerPath;
		}
		return new String(containerPath.getBytes(Charset.forName(_subsystemCodePage)), Charset.forName(_remoteCodePage));
	}
	
	/**
	 * Reverse of getCodepageConvertedNameToHost: encodes in the remote code page and decodes in
	 * the subsystem one.
	 */
	private String getCodepageConvertedNameToClient(String containerPath) {
		if (_remoteCodePage != null && _remoteCodePage.equals(_subsystemCodePage)) {
			return containerPath;
		}		
		return new String(containerPath.getBytes(Charset.forName(_remoteCodePage)), Charset.forName(_subsystemCodePage));
	}
	
	/**
	 * Prefers the host code page from the resource's mapping override and falls back to its
	 * default mapping; returns "" when the resource is not found, neither mapping gives a page, or
	 * the lookup fails.
	 */
	private String getCodepageForContainer(String containerPath) {
		// Assumes the MVS file subsystem is an MVSFileSubSystem; any other type throws
		// ClassCastException.
		MVSFileSubSystem ss = (MVSFileSubSystem)getMVSFileSubsystem();
		MVSFileResource r;
		try {
			r = ss.getRemoteFileObject(containerPath);
			if (r == null) {
				return "";
			}
			String codepage = r.getZOSResource().getMVSFileMappingOverride().getHostCodePage();
			if (codepage == null) {
				codepage = r.getZOSResource().getMVSFileMapping().getHostCodePage();
			}
			if (codepage != null) {
				return codepage;
			}
		} catch (SystemMessageException e) {
			SystemBasePlugin.logError("Unexpected error determining code page for " + containerPath + ":" + e.getSystemMessage().getLevelOneText(), e);
		}
		
		return "";
	}
}
