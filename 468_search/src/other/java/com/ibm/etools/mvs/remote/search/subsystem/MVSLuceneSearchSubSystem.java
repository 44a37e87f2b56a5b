/*
 * Runs index-building and index-search commands on an MVS host through a DataStore miner and turns
 * the replies into search nodes or result sets. Each remote call follows the same steps: build a
 * dataset DataElement for the path, look up a command descriptor by tag, collect argument elements
 * (a filter plus the optional index directory), send the command, then block on the returned
 * status element through a StatusMonitor and read its attributes or nested children. The index
 * directory comes from a vendor attribute on the USS file subsystem. That file subsystem, and the
 * MVS one, are found in the system registry and may be cached in the shared _fileSubSystem field.
 */
package com.ibm.etools.mvs.remote.search.subsystem;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.mvs.remote.search.model.MVSFileSearchNode;
import com.ibm.etools.mvs.remote.search.model.MVSLineSearchResult;
import com.ibm.etools.mvs.remote.search.model.MVSRemoteIndexSearchConfiguration;
import com.ibm.etools.mvs.remote.search.model.MVSRemoteIndexSearchResult;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.RemoteEditableUtil;
import com.ibm.etools.remote.search.model.AbstractSearchNode;
import com.ibm.etools.remote.search.model.FileSearchNode;
import com.ibm.etools.remote.search.model.LineSearchNode;
import com.ibm.etools.remote.search.model.RemoteIndexSearchSet;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.ftt.resources.zos.model.MVSFileResource;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;
import com.ibm.ftt.rse.mvs.client.ui.search.MVSSearchQueryData;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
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
 * Other code reaches this subsystem per connection through getSearchSubSystem.
 */
public class MVSLuceneSearchSubSystem extends SubSystem implements IUniversalDStoreSubSystem, ISearchSubSystem {
	/**
	 * Fallback file subsystem cached by both getMVSFileSubsystem and getFileSubSystem, so once
	 * either getter has cached a value, the other returns that same object without a lookup.
	 */
	protected IRemoteFileSubSystem _fileSubSystem;
	public MVSLuceneSearchSubSystem(IHost host, IConnectorService connectorService) {
		super(host, connectorService);
		// Marks the subsystem hidden so it is not shown as a node of its own.
		setHidden(true);
	}

	@Override
	public void initializeSubSystem(IProgressMonitor monitor) {
		// A failed initialization is logged and swallowed, so the caller cannot tell whether it
		// succeeded.
		try {
			super.initializeSubSystem(monitor);
		} catch (SystemMessageException e) {
			e.printStackTrace();
			SystemBasePlugin.logError("Failed to initialize MVS Lucene Search Subsystem", e);
		}
	}
	
	protected DataStore getDataStore() {

		// Casts the connector service to DStoreConnectorService, so it must be a DStore connector;
		// the callers below test the returned DataStore for null before use.
		DataStore dataStore = ((DStoreConnectorService) getConnectorService()).getDataStore();

		return dataStore;
	}
    
    public static MVSLuceneSearchSubSystem getSearchSubSystem(ISystemEditableRemoteObject file)
    {
       //get connection
    	IHost connection = file.getSubSystem().getHost();

       //get search subsystem
       ISystemRegistry sr= RSECorePlugin.getTheSystemRegistry();
       // Scans every subsystem registered for the editable file's connection and returns the first
       // one of this class, or null if none is registered.
       ISubSystem[] sses = sr.getSubSystems(connection);
       for (int i=0; i<sses.length; i++)
          if (sses[i] instanceof MVSLuceneSearchSubSystem)
             return (MVSLuceneSearchSubSystem) sses[i];

       return null;
    }

	public IRemoteFileSubSystem getMVSFileSubsystem() {
		// When a registry lookup by the MVS files id finds a match, the first match is returned
		// directly and not stored. Only the RemoteFileUtility fallback is cached.
		if (_fileSubSystem==null) {
			RSECorePlugin.getTheSystemRegistry();
	        ISubSystem[] subsystems = SystemStartHere.getSubSystems("ibm.mvs.files", getHost());
			if (subsystems != null && subsystems.length > 0)
				return (RemoteFileSubSystem)subsystems[0]; // should only be one subsystem per file system type and connection
	        _fileSubSystem = RemoteFileUtility.getFileSubSystem(getHost());
	     }
		return _fileSubSystem;
	}
	public IRemoteFileSubSystem getFileSubSystem() {
		// Same lookup pattern as getMVSFileSubsystem but with the USS files id; its result
		// supplies the index directory attribute and the server launcher.
		if (_fileSubSystem==null) {
			RSECorePlugin.getTheSystemRegistry();
	        ISubSystem[] subsystems = SystemStartHere.getSubSystems("ibm.uss.files", getHost());
			if (subsystems != null && subsystems.length > 0)
				return (RemoteFileSubSystem)subsystems[0]; // should only be one subsystem per file system type and connection
	        _fileSubSystem = RemoteFileUtility.getFileSubSystem(getHost());
	     }
		return _fileSubSystem;
	}
	
    public IServerLauncherProperties getRemoteServerLauncher()
    {
       IServerLauncherProperties serverLauncher = null;
       // Launcher properties come from the USS file subsystem's connector service, and are null
       // when no file subsystem is found.
       IRemoteFileSubSystem ufs = getFileSubSystem();
       if (ufs != null)
          serverLauncher = ufs.getConnectorService().getRemoteServerLauncherProperties();
       return serverLauncher;
    }


	protected Object[] internalResolveFilterString(IProgressMonitor monitor, String searchString) throws java.lang.reflect.InvocationTargetException, InterruptedException {
		DataStore dataStore = getDataStore();
		
		Object []obj = null;

		// Returns null for any search string.
		return obj;
	}

	private DataElement getSearchMinerNode()  {
		DataElement minerDescriptor = null;
		// Looks up the miner's registration by its class name; the result is null when the host
		// has not registered that miner.
		minerDescriptor = getDataStore().findMinerInformation("com.ibm.etools.mvs.remote.search.miners.MVSLuceneMiner");
		return minerDescriptor;
	}

	protected Object convertDataElement(AbstractSearchNode parent, DataElement dataElement) {
		Object mapped_obj = null;
		String type = dataElement.getType();
		// Maps an element by its type string. Members and "Type.File" elements both become
		// MVSFileSearchNode, and their nested elements are converted with the new node as parent,
		// so line nodes below get that node. "line" becomes a LineSearchNode under the given
		// parent. Any other type maps to null.
		if (type.equals("Type.MVS.Member")) {
			mapped_obj = new MVSFileSearchNode(dataElement, this);
			convertDataElements((FileSearchNode) mapped_obj, dataElement.getNestedData());
		}
		else if (type.equals("Type.File")) {
			mapped_obj = new MVSFileSearchNode(dataElement, this);
			convertDataElements((MVSFileSearchNode) mapped_obj, dataElement.getNestedData());
		}
		else if (type.equals("line")) {
			mapped_obj = new LineSearchNode(parent, dataElement, this);
		}

		return mapped_obj;
	}

	protected Object []convertDataElements(AbstractSearchNode parent, java.util.List dataElements) {
		Object mapped_list[] = null;

		// A null list gives null and an empty list gives an empty array. Output slots match input
		// positions, and elements of unknown type leave null slots.
		if(dataElements!=null) {
			mapped_list = new Object[dataElements.size()];
			for (int i = 0; i < dataElements.size(); ++i) {
				DataElement elem = (DataElement) dataElements.get(i);
				mapped_list[i] = convertDataElement(parent, elem);
			}
		}
		return mapped_list;
	}
	/**
	 * Filter string resolution is not supported by this subsystem.
	 * @param monitor The monitor to spin during the action
	 * @param filterString The filter string
	 * @return always null
	 */
	protected Object[] internalResolveFilterString(IProgressMonitor monitor, Object parent, String filterString) throws InvocationTargetException, InterruptedException {

		DataStore dataStore = getDataStore();
		
		Object []children = null;

		return children;
	}

	protected String getSupportedFileNames() {
		// Wildcard pattern that matches any name containing a dot.
		String fileTypes = "*.*";
		return fileTypes;
	}
	/** 
	 * Returns the configured index directory, or null if none is set or it does not exist.
	 * @return Returns IRemoteFile
	 */
	protected IRemoteFile getIndexDirectory()
	{
		// Reads the index location from the USS file subsystem's vendor attributes; a null or
		// empty value means no index directory is configured.
		String indexlocation = getFileSubSystem().getVendorAttribute("com.ibm.etools.remote.search", "index.directory");
		if(indexlocation!=null && indexlocation.length() > 0){
			// Any exception from resolving or checking the path maps to null, so callers simply
			// leave the index directory out of their command arguments.
			try{
				IRemoteFile indexPath = getFileSubSystem().getRemoteFileObject(indexlocation, null);
				if(indexPath.exists()){
					return indexPath;
				}
				return null;
			}
			catch(Exception e){
				return null;
			}
		}
		return null;
	}
	/**
	 * Returns the creation date or null if date not found.
	 * @param folderToSearch The container
	 * @param indexType
	 * @return java.util.Date or null
	 */
	@Override
	public Date getIndexCreationDate(String folderToSearch, String indexType)
	{
		Date dDate = null;
		DataStore dataStore = getDataStore();
		if(dataStore!=null)
		{
			// Builds a detached dataset element for the path; its descriptor decides which
			// commands are found below. A missing creation-date command makes the method return
			// null.
			DataElement de1 = getContainerElement(folderToSearch);
   			DataElement queryCmd = dataStore.localDescriptorQuery(de1.getDescriptor(), "C_MVS_INDEX_CREATION_DATE");
			if (queryCmd != null) {
				
	   			// create filter object
				DataElement filter = dataStore.createObject(null, "type.index", indexType);
				ArrayList args = new ArrayList();
				args.add(filter);
				try{
					IRemoteFile indexDirectory = getIndexDirectory();
					// The index directory is appended only when one is configured, so the miner
					// receives one or two arguments.
					if(indexDirectory!=null){
						DataElement indexDirElement = ((DStoreHostFile)indexDirectory.getHostFile()).getDataElement();
						args.add(indexDirElement);
					}
				}
				catch(Exception e){
					TraceUtil.getInstance().write(getClass().getName(),"getIndexCreationDate call failed:"+e.getMessage());
					return null;
				}

	   			// run query command on object
	   			DataElement status = dataStore.command(queryCmd, args, de1);
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				// wait for status to return
				try {
					// Waits with no progress monitor, so this call cannot be cancelled from the
					// UI; an interrupt returns null.
					smonitor.waitForUpdate(status);
				}
				catch (InterruptedException e) {
					TraceUtil.getInstance().write(getClass().getName(),"getIndexCreationDate call failed:"+e.getMessage());
					return null;
				}
				// get result
				String strValue = status.getAttribute(4);
				try{
					long lValue = java.lang.Long.parseLong(strValue);
					if(lValue>=0){
						dDate = new java.util.Date(lValue);
					}
					else{
						return null;
					}
				}
				catch(java.lang.NumberFormatException e){
					TraceUtil.getInstance().write(getClass().getName(),"getIndexCreationdate call failed:"+e.getMessage());
					return null;
				}

			}
		}
		return dDate;
	}
	/**
	 * Cancels current operation
	 */
	protected void cancelOperation(IProgressMonitor monitor, DataElement cmd) throws java.lang.reflect.InvocationTargetException, InterruptedException
	{
		DataStore dataStore = cmd.getDataStore();
		// Sends C_CANCEL against the running command element; if the host offers no cancel
		// descriptor, nothing is sent.
		DataElement cancelCmd = dataStore.findCommandDescriptor("C_CANCEL");
		if (cancelCmd != null)
		{
			dataStore.command(cancelCmd, cmd, false, true);
		}
	}
	private DataElement getContainerElement(String folderPath) {
		// Creates a new unparented element of dataset type named by the full path. The miner reads
		// the path from the name, and the command lookups use this type's descriptor.
		DataElement cElement = getDataStore().createObject(null, "Type.MVS.Dataset", folderPath);
		return cElement;
	}
	private DataElement getFileElement(ISystemEditableRemoteObject editableObject) {
		DataElement fElement = null;
		
		String filePath = editableObject.getAbsolutePath();
		// Splits the absolute path at its last slash. For example "PROJ.COBOL/PROG1" gives member
		// "PROG1" and dataset "PROJ.COBOL", stored in attribute 3 as "//PROJ.COBOL". The path must
		// contain a slash, or substring(0, -1) throws.
		int sIndex = filePath.lastIndexOf('/');
		String fileName = filePath.substring(sIndex + 1);
		String dsPath = filePath.substring(0, sIndex);
   	
		fElement = getDataStore().createObject(null, "Type.MVS.Member", fileName);
   		
		fElement.setAttribute(3,"//"+dsPath);
		return fElement;
	}

	// ISearchSubSystem implementation
	public IStatus index(String filesToIndex, String supportedFileNames, IProgressMonitor monitor)
	{
		// Delegates to internalIndex with the default indexing command tag.
		return internalIndex(filesToIndex,supportedFileNames,monitor,"C_MVS_LUCENE_INDEX");
	}

	public IStatus internalIndex(String filesToIndex, String supportedFileNames, IProgressMonitor monitor, String commandTag)
	{
		DataStore dataStore = getDataStore();
		if (dataStore != null)
		{
			// Indexing runs in two phases: a count command sizes the progress monitor, then the
			// index command is sent and its status is polled for progress.
			DataElement folder = getContainerElement(filesToIndex);
			StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
			int numResources = 0;
   			DataElement queryCmd = dataStore.localDescriptorQuery(folder.getDescriptor(), "C_MVS_COUNT_FOLDER_RESOURCES");
   			if (queryCmd != null) {
   	   			// run query command on object
	   			DataElement countStatus = dataStore.command(queryCmd, folder, true);

				try	{
	   				// Exceptions while waiting for the count are ignored, so the count is still
	   				// read from whatever the status holds.
	   				smonitor.waitForUpdate(countStatus, monitor, 5000);
					if (monitor.isCanceled()) {
						cancelOperation(monitor, countStatus.getParent());
					}
	   			} catch(Exception e) {
	   			}
   	   			// The resource count arrives in the status source. This parse is outside the try
   	   			// block, so a non-numeric source throws NumberFormatException to the caller.
   	   			numResources = Integer.parseInt(countStatus.getSource());
   			}
   			// The total is 0 when the count command is missing, which later selects the plain wait
   			// path.
   			monitor.beginTask(Messages.LuceneSearchSubSystem_0, numResources);
   			// The same variable is reused for the actual index command chosen by commandTag.
   			queryCmd = dataStore.localDescriptorQuery(folder.getDescriptor(), commandTag);

 			if (queryCmd != null) {
   	   			// create filter object
				DataElement filter = dataStore.createObject(null, "type.index.filter", supportedFileNames); //$NON-NLS-1$
				ArrayList args = new ArrayList();
				args.add(filter);
				IRemoteFile indexDirectory = getIndexDirectory();
				if(indexDirectory!=null){
					DataElement indexDirElement = ((DStoreHostFile)indexDirectory.getHostFile()).getDataElement();
					args.add(indexDirElement);
				}

	   			// run query command on object
	   			DataElement status = dataStore.command(queryCmd, args, folder);
	   			// Last processed count already reported, so each monitor.worked call adds only the
	   			// difference.
	   			int startingUnits = 0;
				try	{
					// Display.getCurrent is non-null only on a UI thread; there the loops dispatch
					// pending events so the UI stays responsive while polling.
					Display display = Display.getCurrent();
					if (numResources > 0) {
	   					String statusText = status.getName();
						// Polling ends when the status name becomes "done" or contains "Error", or
						// when the monitor is cancelled.
						while (!statusText.equals("done") && !statusText.contains("Error")) { //$NON-NLS-1$ //$NON-NLS-2$
		   					if (monitor.isCanceled())
		   						break;

  							while (display != null && display.readAndDispatch());

		   					// The status value is "start", "working", an error text, or the number
		   					// of resources processed so far; only the number is parsed.
		   					String sdata = status.getValue();

		   					if (!sdata.equals("start") && !sdata.equals("working") && !sdata.contains("Error")) { //$NON-NLS-1$
				   				try {
				   					int numResourcesProcessed = Integer.parseInt(sdata);

				   					// only report progress when the processed count has advanced
				   					if (numResourcesProcessed > startingUnits) {
				   						int unitsProcessed = numResourcesProcessed - startingUnits;
				   						startingUnits = numResourcesProcessed;
						   				// The subtask text shows status attribute 4, the item the
						   				// miner is currently working on.
						   				monitor.subTask(Messages.getSubstitutedString(Messages.Indexing_1,new Object[]{status.getAttribute(4)})); //$NON-NLS-1$

				   						monitor.worked(unitsProcessed);

									while (display != null && display.readAndDispatch());

		   							}
				   					else {
				   						Thread.sleep(100);
				   					}
				   				} catch (Exception e){e.printStackTrace();}
		   					}
		   					statusText = status.getName();
						}
	   					monitor.done();
	   					// After polling stops, error status names become the monitor's task name
	   					// and the status source is written to the trace.
	   					if (statusText.equals("OutOfSpaceError")){ //$NON-NLS-1$
	   						monitor.setTaskName(MessageFormat.format(Messages.LuceneSearchSubSystem_1, Messages.IndexError_OutOfSpace));
							TraceUtil.getInstance().write(Messages.class.getName(),"Index creation failed, out of space : "+status.getSource()); //$NON-NLS-1$
	   					}
	   					else if(statusText.equals("GenericError")){ //$NON-NLS-1$
	   						monitor.setTaskName(MessageFormat.format(Messages.LuceneSearchSubSystem_1, Messages.IndexError_Generic));
							TraceUtil.getInstance().write(Messages.class.getName(),"Index creation failed, error occurred : "+status.getSource()); //$NON-NLS-1$
	   					}
       				}
					else {
	   					// Without a count there is no progress to show, so the method just waits.
	   					// On cancel, C_CANCEL goes to the status element's parent command.
	   					smonitor.waitForUpdate(status, monitor, 5000);
						if (monitor.isCanceled()) {
							cancelOperation(monitor, status.getParent());
						}
						else {
		  					monitor.done();
						}
         			}
   	   			} catch(Exception e) {
   	   				e.printStackTrace();
					TraceUtil.getInstance().write(Messages.class.getName(),"Index creation failed: "+e.getMessage());
   	   			}
   			}
			
		}
		
		// Every path that returns gives OK_STATUS; indexing errors show only in the task name and
		// trace output.
		return Status.OK_STATUS;
	}

	private String getFilePatternString(String []filePatterns) {
		// concatenate file patterns together using ";;<>;;"
		String filePatternString = "";
		// Joins the patterns with ";;<>;;", so {"*.cbl","*.cpy"} becomes "*.cbl;;<>;;*.cpy". Null
		// or empty input gives the empty string.
		if(filePatterns!=null && filePatterns.length > 0) {
			StringBuffer concatenatedString = new StringBuffer();
			for (int i = 0; i < filePatterns.length; i++) {
				String fp = filePatterns[i];
				concatenatedString.append(fp);
				if (i != (filePatterns.length-1)) {
					concatenatedString.append(";;<>;;");
				}
			}
			filePatternString = concatenatedString.toString();
		}

		return filePatternString;
	}
	/**
	 * createSearchResultSet.
	 * @param monitor the monitor.
	 * @param wizardresults The DataElement[]hostfiles to include in the resultset.
	 * @param searchPath The originating search path the generate the parent RemoteIndexSearchSet.
	 * @param filter The original cirteria used to generate the parent RemoteIndexSearchSet.
	 * @param filesFilter The originating filter the generate the parent RemoteIndexSearchSet.
	 */
	public IHostSearchResultSet createSearchResultSet(IProgressMonitor monitor, Object [] wizardresults, String searchPath, String filter, String []filesFilter) {
		return internalCreateSearchResultSet(monitor, wizardresults, searchPath, filter, filesFilter);
	}

	public IHostSearchResultSet internalCreateSearchResultSet(IProgressMonitor monitor, Object [] wizardresults, String searchPath, String filter, String []filesFilter) {
		// Only the first file pattern feeds the search string, so filesFilter must hold at least
		// one element.
		SystemSearchString searchString = new SystemSearchString(filter, false, false, filesFilter[0], false, false, false);
		MVSFileSubSystem fileSubSystem = null;
		List resultList = new ArrayList();
		// fileSubSystem stays null unless the USS file subsystem is a FileServiceSubSystem. A null
		// value then makes getHostName throw inside the per-element try, so each element is logged
		// and skipped.
		if(getFileSubSystem() instanceof FileServiceSubSystem){
			fileSubSystem = (MVSFileSubSystem)getMVSFileSubsystem();
		}

		// The set is keyed by the original search path, filter and file patterns, so it can be
		// matched to the query that produced it.
		RemoteIndexSearchSet resultSet = new RemoteIndexSearchSet(searchPath, filter, filesFilter); //$NON-NLS-1$
		MVSRemoteIndexSearchConfiguration conf = new MVSRemoteIndexSearchConfiguration(resultSet, new Object(), fileSubSystem, searchString);
		MVSSearchQueryData searchData = new MVSSearchQueryData(null);
		searchData.setSubSystem(fileSubSystem);
		conf.setSearchQueryData(searchData);

		// With null results the set is returned with no configuration. With an empty array the
		// configuration is added with no results.
		if (wizardresults!=null) {
			if (wizardresults.length > 0) {
				for (int i = 0; i < wizardresults.length; i++) {
					DataElement dataElementobj = (DataElement)wizardresults[i];
					if(dataElementobj!=null){
						// Elements typed "error" are skipped; every other element is treated as a
						// matched file whose nested elements are line hits.
						if(!dataElementobj.getType().equals("error")){
					      try{
					         // create result and add to current configuration 
					         IHostFile hFile = new DStoreHostFile(dataElementobj);
					         ISystemEditableRemoteObject editfile = RemoteEditableUtil.getRemoteEditable(fileSubSystem.getHostName(), hFile.getAbsolutePath(), true);
					         MVSFileResource fileResource = null;
					         if(editfile!=null){
					         	Object remObj = editfile.getRemoteObject();
					         	if(remObj instanceof MVSFileResource){
					         		fileResource = (MVSFileResource)remObj;
					         	}
					         }
					         if(fileResource!=null) {
									// Each nested element becomes a line result tied to the file
									// result. The array is stored on the resource as its
									// search-results contents so the lines can be shown under the
									// file.
									List li = dataElementobj.getNestedData();
									MVSRemoteIndexSearchResult mvs_result = new MVSRemoteIndexSearchResult(conf, null, searchString, fileResource);
									if(li!=null) {
										IHostSearchResult []results = new IHostSearchResult[li.size()];
										for(int x = 0; x < li.size(); ++x) {
											DataElement mapped_dataElementobj = (DataElement)li.get(x);
											results[x] = new MVSLineSearchResult(conf, fileResource, mapped_dataElementobj, searchString, mvs_result);
										}
										fileResource.setContents(RemoteSearchResultsContentsType.getInstance(), null, results);
									}

				         	// The file result is kept even when it has no nested line elements.
				         	resultList.add(mvs_result);
					         }
					      } catch(Exception e) {
     							SystemBasePlugin.logError("Error occurred while performing remote index search.", e);
								e.printStackTrace();
					      }				
						}
					}
				}
				// Collections.sort needs the results to be Comparable. Files are added to the
				// configuration in sorted order, each with its line children sorted.
				Collections.sort(resultList); 
				Iterator iter = resultList.iterator();
				while (iter.hasNext()) {
					MVSRemoteIndexSearchResult mvsResult = (MVSRemoteIndexSearchResult) iter.next();
					mvsResult.sortChildren();
					conf.addResult(mvsResult);
				}
	      }
			resultSet.addSearchConfiguration(conf);
		}

		return resultSet;
	}
	
	public Object[] searchIndex(IProgressMonitor monitor, String primaryFolder, String [] additionalFolders, String filter, String [] filePatterns)
	{
		// Delegates with the default multi-folder search tag.
		return internalSearchIndex(monitor, primaryFolder, additionalFolders, filter, filePatterns, "C_MVS_LUCENE_FOLDERS_SEARCH");
	}
	public Object[] internalSearchIndex(IProgressMonitor monitor, String primaryFolder, String [] additionalFolders, String filter, String [] filePatterns, String commandTag)
	{
		Object [] results = null;
		DataStore dataStore = getDataStore();
		if(dataStore!=null)
		{
			DataElement de1 = getContainerElement(primaryFolder);
   			DataElement queryCmd = dataStore.localDescriptorQuery(de1.getDescriptor(), commandTag);
			if (queryCmd != null) {
				
	   			// create filter object
				DataElement filterObj = dataStore.createObject(null, "type.search.filter", filter);
				DataElement filePatternObj = dataStore.createObject(null, "type.filePatterns", getFilePatternString(filePatterns));
				// Argument order is fixed: filter, joined file patterns, the optional index
				// directory, then one dataset element per additional folder. Without an index
				// directory, the folders move up one position.
				ArrayList args = new ArrayList();
				args.add(filterObj);
				args.add(filePatternObj);
				IRemoteFile indexDirectory = getIndexDirectory();
				if(indexDirectory!=null){
					DataElement indexDirElement = ((DStoreHostFile)indexDirectory.getHostFile()).getDataElement();
					args.add(indexDirElement);
				}
				if(additionalFolders!=null){
					for(int i = 0; i < additionalFolders.length; i++){
						DataElement de = getContainerElement(additionalFolders[i]);
						args.add(de);
					}
				}

	   			// run query command on object
	   			DataElement status = dataStore.command(queryCmd, args, de1);
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				// wait for status to return
				try {
					// Wait failures are ignored, and a cancel sends C_CANCEL to the command
					// element; whatever results arrived are still returned.
					smonitor.waitForUpdate(status, monitor);
					if (monitor.isCanceled()) {
						cancelOperation(monitor, status.getParent());
					}
				} catch (Exception e) {}
				java.util.List children = status.getNestedData();
				
				if (children != null) {         				
					// Returns the raw nested DataElements without converting them; the result is
					// null if no DataStore, no command or no children.
					results = children.toArray();
				}
	   		}
		}

	   	return results;
	}
	
	public Object[] searchIndex(IProgressMonitor monitor, String filesFilter, String filter)
	{
		Object [] results = null;
		DataStore dataStore = getDataStore();
		if(dataStore!=null)
		{
			DataElement de1 = getContainerElement(filesFilter);
   			// Single-container search; the filesFilter string is used as the container path.
   			DataElement queryCmd = dataStore.localDescriptorQuery(de1.getDescriptor(), "C_MVS_LUCENE_SEARCH");
			if (queryCmd != null) {
				
	   			// create filter object
				DataElement filterObj = dataStore.createObject(null, "type.search.filter", filter);
				ArrayList args = new ArrayList();
				args.add(filterObj);
				IRemoteFile indexDirectory = getIndexDirectory();
				if(indexDirectory!=null){
					DataElement indexDirElement = ((DStoreHostFile)indexDirectory.getHostFile()).getDataElement();
					args.add(indexDirElement);
				}

	   			// run query command on object
	   			DataElement status = dataStore.command(queryCmd, args, de1);
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				// wait for status to return
				try {
					smonitor.waitForUpdate(status, monitor);
					if (monitor.isCanceled()) {
						cancelOperation(monitor, status.getParent());
					}
				} catch (Exception e) {}
				java.util.List children = status.getNestedData();
				
				// Converts the hits to search nodes with a null parent, so top-level line elements
				// get no parent node.
				results = convertDataElements(null, children);
	   		}
		}

	   	return results;
	}
	public IHostSearchResultSet searchIndex(IProgressMonitor monitor, String filesFilter, String filter, DStoreSearchResultConfiguration conf)
	{
		DataStore dataStore = getDataStore();
		if(dataStore!=null)
		{
			DataElement de1 = getContainerElement(filesFilter);
   			DataElement queryCmd = dataStore.localDescriptorQuery(de1.getDescriptor(), "C_MVS_LUCENE_SEARCH");
			if (queryCmd != null) {
				
	   			// create filter object
				DataElement filterObj = dataStore.createObject(null, "type.search.filter", filter);
				ArrayList args = new ArrayList();
				args.add(filterObj);
				IRemoteFile indexDirectory = getIndexDirectory();
				if(indexDirectory!=null){
					DataElement indexDirElement = ((DStoreHostFile)indexDirectory.getHostFile()).getDataElement();
					args.add(indexDirElement);
				}

	   			// run query command on object
	   			DataElement status = dataStore.command(queryCmd, args, de1);
	   			// The configuration receives the status element before the wait, so it is tied to
	   			// the running command while results come in.
	   			conf.setStatusObject(status);
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				// wait for status to return
				try {
					smonitor.waitForUpdate(status, monitor);
					if (monitor.isCanceled()) {
						cancelOperation(monitor, status.getParent());
					}
				} catch (Exception e) {}
								
	   		}
		}

	   	// The parent result set is returned even when no DataStore or command was found and
	   	// nothing ran.
	   	return conf.getParentResultSet();
	}        
	/**
	 * Returns true if the index exists in the containter
	 * @param container The container to query
	 * @param indexName
	 * @return boolean
	 */
	@Override
	public boolean hasIndex(String container, String indexName)
	{
		boolean hasIndex = false;
		DataStore dataStore = getDataStore();
		if(dataStore!=null)
		{
			DataElement de1 = getContainerElement(container);

   			// Asks the miner whether the named index exists under the container, passing the index
   			// name and the optional index directory.
   			DataElement queryCmd = dataStore.localDescriptorQuery(de1.getDescriptor(), "C_MVS_LUCENE_HAS_INDEX");

			if (queryCmd != null) {
				
	   			// create filter object
				DataElement filter = dataStore.createObject(null, "type.index", indexName);
				ArrayList args = new ArrayList();
				args.add(filter);
				IRemoteFile indexDirectory = getIndexDirectory();
				if(indexDirectory!=null){
					DataElement indexDirElement = ((DStoreHostFile)indexDirectory.getHostFile()).getDataElement();
					args.add(indexDirElement);
				}

	   			// run query command on object
	   			DataElement status = dataStore.command(queryCmd, args, de1);
				StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
				// wait for status to return
				try {
					// Wait failures are ignored, and the answer is read from whatever the status
					// holds.
					smonitor.waitForUpdate(status);
				} catch (Exception e) {
				}
				// get result
				String value  = status.getAttribute(4);
				// Only the exact value "yes" in attribute 4 counts as present; any other value
				// gives false.
				if(value.equals("yes")){
					hasIndex = true;
				}
				else{
					hasIndex = false;
				}

	   		}
		}
		return hasIndex;
	}
}
