package com.ibm.etools.remote.search.subsystem;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.remote.search.IConstants;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.model.AbstractSearchNode;
import com.ibm.etools.remote.search.model.FileSearchNode;
import com.ibm.etools.remote.search.model.LineSearchNode;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.dstore.core.model.DE;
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
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.swt.widgets.Display;

/**
 * This class defines a subsystem for remote search via the Lucene
 * indexing and search engine.  
 */
public class UniversalLuceneSearchSubSystem extends SubSystem implements IUniversalDStoreSubSystem, ISearchSubSystem
{
	protected IRemoteFileSubSystem _fileSubSystem;
	
	public UniversalLuceneSearchSubSystem(IHost host, IConnectorService connectorService)
    {
        super(host, connectorService);
        // don't want to show in Systems subsystem, since it is not a visual file browsing system...
        setHidden(true);
    }

    /**
     * Called by the framework, after the subsystem has been created.
     */
    @Override
    public void initializeSubSystem(IProgressMonitor monitor)
    {
        super.initializeSubSystem(monitor);
    }    

    /**
     * Return the DataStore of this subsystem's DStore connector service.
     */
    protected DataStore getDataStore()
    {
    	DataStore dataStore = ((DStoreConnectorService)getConnectorService()).getDataStore();
        return dataStore;
    }
    
    // obtains the search subsystem from a remote object
    public static UniversalLuceneSearchSubSystem getSearchSubSystem(ISystemEditableRemoteObject file)
    {
    	// Returns the first search subsystem registered for the file's host, or null when the host
    	// has none.
    	IHost connection = file.getSubSystem().getHost();
    	ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(connection);
    	for (int i = 0; i < sses.length; i++)
    	{
    		if (sses[i] instanceof UniversalLuceneSearchSubSystem)
				return (UniversalLuceneSearchSubSystem)sses[i];    		
    	}
    	return null;
    }
    
    /**
     * Return the file subsystem associated with this connection
     */
    public IRemoteFileSubSystem getFileSubSystem()
    {
    	// Only the registry fallback result is cached; when a subsystem is found by ID it is
    	// returned directly and the lookup repeats on every call.
    	if (_fileSubSystem == null)
    	{
    		RSECorePlugin.getTheSystemRegistry();
    		ISubSystem[] subsystems = SystemStartHere.getSubSystems(getFileSubSystemID(), getHost());
    		if (subsystems != null && subsystems.length > 0)
    		{
    			// Only the first subsystem matching the ID is used.
    			return (RemoteFileSubSystem)subsystems[0];
    		}
    		_fileSubSystem = RemoteFileUtility.getFileSubSystem(getHost());
    	}
    	return _fileSubSystem;
    }
    
    protected String getFileSubSystemID()
    {
    	// The file subsystem ID that getFileSubSystem looks up first.
    	return "ibm.files";
    }
    
    public IServerLauncherProperties getRemoteServerLauncher()
    {
    	IRemoteFileSubSystem ufs = getFileSubSystem();
    	if (ufs != null)
    	{
    		IConnectorService service = ufs.getConnectorService();
    		IServerLauncherProperties serverLauncher = service.getRemoteServerLauncherProperties();
    		return serverLauncher;
    	}
    	return null;
    }

    protected Object[] internalResolveFilterString(IProgressMonitor monitor, String filterString)
            throws InvocationTargetException, InterruptedException
    {
        Object[] objects = null;
        
        getDataStore();
        
        return objects;    	
    }

    private DataElement getSearchMinerNode() {
    	// Looks up the miner by its fully qualified class name, which must match the name the
    	// server registers.
    	return getDataStore().findMinerInformation("com.ibm.etools.remote.search.miners.LuceneMiner");
    }

	protected Object convertDataElement(AbstractSearchNode parent, DataElement element)
	{
		AbstractSearchNode node = null;
		String type = element.getType();
		// File elements become file nodes whose nested elements are converted recursively as line
		// children; any other element type converts to null.
		if (type.equals("Type.File"))
		{
			node = new FileSearchNode(element, this);			
			convertDataElements((FileSearchNode)node, element.getNestedData());
		}
		else if (type.equals("line"))
		{
			node = new LineSearchNode(parent, element, this);			
		}

		return node;
	}
	
	protected Object[] convertDataElements(AbstractSearchNode parent, List results)
	{
		
		if (results != null)
		{
			// The converted array has the same length and order as the input list, so unknown
			// element types leave null entries.
			Object[] converted = new Object[results.size()];
			for (int i = 0; i < results.size(); i++)
			{
				DataElement result = (DataElement)results.get(i);
				converted[i] = convertDataElement(parent, result);
			}
			return converted;
		}
		
		// A null list yields null, not an empty array.
		return null;		
	}

    protected Object[] internalResolveFilterString(IProgressMonitor monitor, Object parent, String filterString)
            throws InvocationTargetException, InterruptedException
    {
    	Object[] objects = null;
        getDataStore();
        
        return objects;
    }
    
    /**
     * This method is only used for filtering down the list of files passed to the
     * indexer. Other filtering (files other than text files, etc), should be done
     * by the indexer.
     * 
     * @return The file name pattern of the files we want to index.
     */
    protected String getSupportedFileNames()
    {
    	return "*.*";
    }
    
    /**
     * Return a file object of the registered index directory, or null
     * if no such directory is registered.
     */
    protected IRemoteFile getIndexDirectory() throws Exception
    {
    	// The index directory comes from a vendor attribute on the file subsystem; an empty value
    	// or a directory that does not exist both mean no index directory.
    	String indexDir = getFileSubSystem().getVendorAttribute("com.ibm.etools.remote.search", "index.directory");
    	if (indexDir != null && indexDir.length() > 0)
    	{
    		IRemoteFile result = getFileSubSystem().getRemoteFileObject(indexDir, null);
    		if (result.exists())
    			return result;
    	}
		return null;
    }    
        
    /**
     * Cancels by sending "C_CANCEL" against the running command element; if the server does not
     * offer that command, nothing is sent.
     */
    protected void cancelOperation(IProgressMonitor monitor, DataElement cmd) throws InvocationTargetException, InterruptedException
    {
    	DataStore dataStore = cmd.getDataStore();
        
		// get the cancel command...
		DataElement commandDescriptor = dataStore.findCommandDescriptor("C_CANCEL");
		// The cancel command is sent without waiting for it to finish.
		if (commandDescriptor != null)
		{
			dataStore.command(commandDescriptor, cmd, false, true);
		}
    }
    
    /**
     * Obtain a DataElement representing a container (folder). This is used
     * to indicate the folder on which to perform a search.
     */
    private DataElement getContainerElement(String containerPath)
    {
    	DataStore ds = getDataStore();
    	// The folder element is created without a parent and only describes the path sent as the
    	// command subject.
    	DataElement folder = ds.createObject(null, "Type.Folder", containerPath);
	    return folder;
    }
    
    /**
     * Index an entire folder (full recursion).
     * 
     * @param folderToIndex - the absolute path of the directory to be indexed recursively
     * @param monitor -- used for Cancel support. 
     * @return flag indicating the success of the indexing operation.
     */
    @Override
    public IStatus index(String folderToIndex, IProgressMonitor monitor)
    {
    	return internalIndex(folderToIndex, monitor, "C_GENERIC_LUCENE_INDEX");
    }
    
    /**
     * Index an entire folder using the given index command.
     * @param folderToIndex
     * @param monitor
     * @param indexType
     * @return
     */
    public IStatus internalIndex(String folderToIndex, IProgressMonitor monitor, String indexType)
    {    	
    	DataElement status = null;
        DataStore dataStore = getDataStore();
        
        if (dataStore != null)
        {
        	DataElement folderElement = getContainerElement(folderToIndex);
        	
    		// One status monitor is shared for the counting and indexing waits on this connector
    		// service and data store.
    		StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);
    				
        	// first check to see how many objects there are to recurse, so we can 
        	// set the # of tasks.
        	int count = 0;
            DataElement command = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_COUNT_FOLDER_RESOURCES");
            
            if (command != null)
            {
            	DataElement status2 = dataStore.command(command, folderElement, true);
            	try
            	{
            		// The count request waits at most 5000 ms for an update.
            		smonitor.waitForUpdate(status2, monitor, 5000);
		    		if(monitor.isCanceled())
		    			cancelOperation(monitor, status2.getParent());
            	}
		    	catch (Exception e)
		    	{
		    		TraceUtil.getInstance().write(getClass().getName(), "Index creation failed:" + e.getMessage());
		    		return new Status(IStatus.ERROR, "com.ibm.etools.remote.search", IStatus.ERROR, Messages.getSubstitutedString(Messages.LuceneSearchSubSystem_1, new Object[]{e.getMessage()}), e);
		    	}
		    	
		    	// The counting command's result arrives in the source attribute of its status
		    	// element; a non-numeric value throws NumberFormatException here, outside the
		    	// surrounding try, and propagates to the caller.
		    	count = Integer.parseInt(status2.getSource());
            }

            // When counting is not supported or finds nothing, count stays 0 and the task is begun
            // with zero total work.
            monitor.beginTask(Messages.LuceneSearchSubSystem_0, count);
            
        	DataElement searchCommand = dataStore.localDescriptorQuery(folderElement.getDescriptor(), indexType);
            // When the server lacks the requested index command, the monitor is closed and
            // NOT_SUPPORTED is returned instead of throwing.
            if (searchCommand == null)
            {
            	monitor.done();
            	return IConstants.NOT_SUPPORTED;
            }
            String supportedFileNames = getSupportedFileNames();
            DataElement filter = dataStore.createObject(null, "type.index.filter", supportedFileNames);            
        	ArrayList args = new ArrayList();
        	args.add(filter);        	
        	
        	// put the index directory into the arg list, if there is one
        	try
        	{
	        	// The index directory argument is optional and comes after the filter, so the
	        	// filter stays the first argument whether or not an index directory is registered.
	        	IRemoteFile indexDir = getIndexDirectory();
	        	if (indexDir != null)
	        	{
	        		DataElement indexElement = ((DStoreHostFile)indexDir.getHostFile()).getDataElement();
	        		args.add(indexElement);
	        	}
        	}
        	catch (Exception e)
        	{
		    	TraceUtil.getInstance().write(getClass().getName(), "Index creation failed:" + e.getMessage());
		    	return new Status(IStatus.ERROR, "com.ibm.etools.remote.search", IStatus.ERROR, Messages.getSubstitutedString(Messages.LuceneSearchSubSystem_1, new Object[]{e.getMessage()}), e);
		    }
        	
        	status = dataStore.command(searchCommand, args, folderElement);

		    int num = 0; // for progress reporting
		    try
		    {	
	    		Display display = Display.getCurrent();
	    		// Two progress modes: with a known count the status is polled so progress advances
	    		// in worked units; with a count of zero the call just blocks on the status monitor
	    		// for up to 5000 ms.
	    		if ((count) > 0)
	    		{
	    			// poll the status instead of waiting, so progress can be reported
	    			// in terms of 'worked' units.
	    			String statValue = status.getName();
	    			int totalWorked = 0;
	    			// Loops until the status name becomes "done" or the user cancels; cancelling
	    			// here only leaves the loop and does not send the cancel command to the
	    			// server.
	    			while (!statValue.equals("done") && !monitor.isCanceled())
	    			{
	    				while( display != null && display.readAndDispatch() );
		    			
		    			String numStr = status.getValue();
		    			// The status value holds either a marker word ("start", "working", or
		    			// something containing "done") or the number of files indexed so far; only
		    			// the numeric form advances progress.
		    			if (!numStr.equals("start") && !numStr.equals("working") && numStr.indexOf("done") == -1)
		    			{
			    			try
			    			{
				    			int newnum = Integer.parseInt(numStr);
				    			// Progress only moves forward: worked() receives the increase
				    			// since the last poll. For example, values 10 then 25 report 10
				    			// and then 15 units; a repeated or smaller value sleeps 100 ms
				    			// instead.
				    			if (newnum > num)
				    			{
				    				int delta = newnum - num;
				    				num = newnum;
					    			monitor.subTask(MessageFormat.format(Messages.Indexing_1, status.getAttribute(DE.A_SOURCE)));
				    				monitor.worked(delta);
				    				totalWorked += delta;
								    while( display != null && display.readAndDispatch() );
				    			}
				    			else
				    				Thread.sleep(100);
			    			}
			    			catch (Exception e)
			    			{
		    		    		TraceUtil.getInstance().write(getClass().getName(), "Index creation failed:" + e.getMessage());
		    		    		return new Status(IStatus.ERROR, "com.ibm.etools.remote.search", IStatus.ERROR, Messages.getSubstitutedString(Messages.LuceneSearchSubSystem_1, new Object[]{e.getMessage()}), e);
			    			}
		    			}
		    			statValue = status.getName();
	    			}
	   		    	monitor.done();
	    		}
	    		else
	    		{
	    			smonitor.waitForUpdate(status, monitor, 5000);         			
		    		if(monitor.isCanceled())
		    			cancelOperation(monitor, status.getParent());
	    		}
		    }
		    catch (InterruptedException e)
		    {
		    	// An interruption is treated as a user cancel and reported with an OK severity
		    	// rather than an error.
		    	TraceUtil.getInstance().write(getClass().getName(), "Index creation failed: cancelled");
		        // canceled!
		    	return new Status(IStatus.OK, "com.ibm.etools.remote.search", IStatus.OK, Messages.LuceneSearchSubSystem_2, e);
		    }
		    catch (Exception e)
		    {
		    	TraceUtil.getInstance().write(getClass().getName(), "Index creation failed:" + e.getMessage());
		    	return new Status(IStatus.ERROR, "com.ibm.etools.remote.search", IStatus.ERROR, Messages.getSubstitutedString(Messages.LuceneSearchSubSystem_1, new Object[]{e.getMessage()}), e);
		    }
    	}
    	
    	// Also returned when there is no data store, so a missing connection reports success.
    	return Status.OK_STATUS;
    }
    
    /**
     * Search for matches within an existing index. This call will perform
     * a full recursive search of the given multiple folders for matches to
     * the given string or regular expression. Searching is performed
     * using an existing index that was previously built on each folder.
     * @param primaryFolder - the absolute path of the primary directory in which to perform the search. This parameter must be specified.
     * @param additionalFolders - the absolute paths of additional folders (optional parameter). 
     * @param filterString - the string or regular expression to look for
     * @param filePatterns - the names or suffixes of files to consider for searching
     * @return A set of search result objects.
     */
    @Override
    public Object[] searchIndex(IProgressMonitor monitor, String primaryFolder, String[] additionalFolders, String filterString, String[] filePatterns) throws Exception
    {    
    	return internalSearchIndex(monitor, primaryFolder, additionalFolders, filterString, filePatterns, "C_GENERIC_LUCENE_FOLDERS_SEARCH");
    }
    
    public Object[] internalSearchIndex(IProgressMonitor monitor, String primaryFolder, String[] additionalFolders, String filterString, String[] filePatterns, String searchType) throws Exception
    {    	
    	Object[] results = null;
    	DataElement status = null;
        DataStore dataStore = getDataStore();
        
        if (dataStore != null)
        {
        	DataElement folderElement = getContainerElement(primaryFolder);
        	
        	DataElement searchCommand = dataStore.localDescriptorQuery(folderElement.getDescriptor(), searchType);
            if (searchCommand == null)
            	throw new UnsupportedOperationException();
            
            DataElement filter = dataStore.createObject(null, "type.search.filter", filterString);
            // Multiple patterns are joined with the ";;<>;;" separator into one string, and empty
            // or null patterns become an empty string.
            DataElement patterns = dataStore.createObject(null, "type.filePatterns", getFilePatternString(filePatterns));
            ArrayList args = new ArrayList();
            args.add(filter);
            args.add(patterns);
        	// put the index directory into the arg list, if there is one
        	IRemoteFile indexDir = getIndexDirectory();
        	if (indexDir != null)
        	{
        		DataElement indexElement = ((DStoreHostFile)indexDir.getHostFile()).getDataElement();
        		args.add(indexElement);
        	}
        	if (additionalFolders != null)
        	{
        		for (int i = 0; i < additionalFolders.length; i++)
        		{
        			// Each additional folder is added after the filter, patterns and optional
        			// index directory, as its own folder element.
        			DataElement de = getContainerElement(additionalFolders[i]);
        			args.add(de);
        		}
        	}
        	status = dataStore.command(searchCommand, args, folderElement);            
        	
    		StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);    				        	
            smonitor.waitForUpdate(status, monitor);
		    if(monitor.isCanceled())
		    	cancelOperation(monitor, status.getParent());
		    
        	// Results are read from the status element's nested data once the wait returns,
        	// including after a cancel, so a cancelled search may return partial results.
        	List children = status.getNestedData();
        	results = convertDataElements(null, children);
        }
        
        // Null when there is no data store.
        return results;
    }
    
    private String getFilePatternString(String[] filePatterns)
    {
    	if (filePatterns != null && filePatterns.length > 0)
    	{
	    	StringBuffer buffer = new StringBuffer();
	    	for (int i = 0; i < filePatterns.length; i++)
	    	{
	    		buffer.append(filePatterns[i]);
	    		if (i != filePatterns.length - 1)
	    			buffer.append(";;<>;;"); 
	    	}
	    	return buffer.toString();
    	}
    	else
    		return "";
    }
    
    /**
     * Search for matches within an existing index. This call will perform
     * a full recursive search of the given folder for matches to the given
     * string or regular expression. Searching is performed using an existing
     * index that was previously built on the folder. 
     * 
     * @param folderToSearch - the absolute path of the directory to be searched recursively
     * @param filterString - the string or regular expression to look for
     * @return A set of search result objects.
     */
    // this is not exposed in the ISearchSubSystem interface
    public Object[] searchIndex(IProgressMonitor monitor, String folderToSearch, String filterString) throws Exception
    {    	
    	Object[] results = null;
    	
        DataStore dataStore = getDataStore();        
        
        if (dataStore != null)
        {
        	DataElement folderElement = getContainerElement(folderToSearch);
						
        	DataElement searchCommand = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_LUCENE_SEARCH");
            if (searchCommand == null)
            	throw new UnsupportedOperationException();
            
            DataElement filter = dataStore.createObject(null, "type.search.filter", filterString);            
        	ArrayList args = new ArrayList();
        	args.add(filter);        	
        	
        	// put the index directory into the arg list, if there is one
        	IRemoteFile indexDir = getIndexDirectory();
        	if (indexDir != null)
        	{
        		DataElement indexElement = ((DStoreHostFile)indexDir.getHostFile()).getDataElement();
        		args.add(indexElement);
        	}
        	
        	DataElement status = dataStore.command(searchCommand, args, folderElement);
        	  
        	StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);    				
        	
            smonitor.waitForUpdate(status, monitor);
		    if(monitor.isCanceled())
		    	cancelOperation(monitor, status.getParent());
		    
        	List children = status.getNestedData();
        	results = convertDataElements(null, children);
        }        
        return results;
    }
    
    /**
     * Search for matches within an existing index. This call will perform
     * a full recursive search of the given folder for matches to the given
     * string or regular expression. Searching is performed using an existing
     * index that was previously built on the folder. The results are reported
     * through the given result configuration.
     * 
     * @param folderToSearch - the absolute path of the directory to be searched recursively
     * @param filterString - the string or regular expression to look for
     * @return An IHostSearchResultSet object.
     */
    public IHostSearchResultSet searchIndex(IProgressMonitor monitor, String folderToSearch, String filterString, DStoreSearchResultConfiguration config) throws Exception
    {    	
        DataStore dataStore = getDataStore();
        
        if (dataStore != null)
        {
        	DataElement folderElement = getContainerElement(folderToSearch);
        	
        	DataElement searchCommand = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_LUCENE_SEARCH");
            if (searchCommand == null)
            	throw new UnsupportedOperationException();
            
            DataElement filter = dataStore.createObject(null, "type.search.filter", filterString);            
        	ArrayList args = new ArrayList();
        	args.add(filter);        	
        	
        	// put the index directory into the arg list, if there is one
        	IRemoteFile indexDir = getIndexDirectory();
        	if (indexDir != null)
        	{
        		DataElement indexElement = ((DStoreHostFile)indexDir.getHostFile()).getDataElement();
        		args.add(indexElement);
        	}
        	
        	DataElement status = dataStore.command(searchCommand, args, folderElement);
        	
        	// register the status object so that the result set can update its caller...
        	config.setStatusObject(status);
        	
        	StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);    				
        	
        	try
    		{
        		smonitor.waitForUpdate(status, monitor);
    			String statusStr = status.getName();
    			// Status 1 marks a completed search and 2 a cancelled or failed one; any other
    			// final status name leaves the configuration status unchanged.
    			if (statusStr.equals("done"))
    				config.setStatus(1);
    			else if (statusStr.equals("cancelled"))
    				config.setStatus(2);
    		}
    		catch (Exception e)
    		{
    			config.setStatus(2);
    		}
       }
       // Returned even when there is no data store and no search was run.
       return config.getParentResultSet();
    }
    
        
    /**
     * Return true if the index exists for this folder
     */
    @Override
    public boolean hasIndex(String folderToSearch, String indexType)
    {
    	boolean hasIndex = false;

    	DataStore dataStore = getDataStore();
        
        if (dataStore != null)
        {
        	DataElement folderElement = getContainerElement(folderToSearch);
        	
        	DataElement searchCommand = dataStore.localDescriptorQuery(folderElement.getDescriptor(), "C_GENERIC_LUCENE_HAS_INDEX");
            if (searchCommand == null)
            	return false;
            
            DataElement filter = dataStore.createObject(null, "type.index", indexType);            
        	ArrayList args = new ArrayList();
        	args.add(filter);   
        	try
        	{
	        	// put the index directory into the arg list, if there is one
	        	IRemoteFile indexDir = getIndexDirectory();
	        	if (indexDir != null)
	        	{
	        		DataElement indexElement = ((DStoreHostFile)indexDir.getHostFile()).getDataElement();
	        		args.add(indexElement);
	        	}
        	}
        	catch (Exception e)
        	{
		    	TraceUtil.getInstance().write(getClass().getName(), "hasIndex call failed:" + e.getMessage());
        		return false;
        	}
        	
        	DataElement status = dataStore.command(searchCommand, args, folderElement);
        	
    		StatusMonitor smonitor = StatusMonitorFactory.getInstance().getStatusMonitorFor(getConnectorService(), dataStore);    				        	
            try
            {
				// This wait takes no progress monitor, so the call cannot be cancelled from the UI
				// and blocks until the status updates.
				smonitor.waitForUpdate(status);
            }
			catch (InterruptedException e)
			{
		    	TraceUtil.getInstance().write(getClass().getName(), "hasIndex call failed:" + e.getMessage());
				return false;
			}
			
			// The server answers in the source attribute; only the exact string "yes" counts as an
			// existing index.
			String result = status.getAttribute(DE.A_SOURCE);
			if (result.equals("yes"))
				hasIndex = true;
			else
				hasIndex = false;
        }
        // False when there is no data store, the command is missing, or any lookup or wait fails.
        return hasIndex;    	
    }
}
