package com.ibm.etools.systems.launch.sourceLookup;

import com.ibm.etools.systems.core.SystemPlugin;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import com.ibm.etools.systems.launch.IUniversalLaunchConstants;
import com.ibm.etools.systems.launch.LaunchPlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.services.search.IHostSearchResultConfiguration;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.services.search.HostSearchResultSet;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.debug.core.sourcelookup.containers.AbstractSourceContainer;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 *  Base source container for a remote folder.
 *  <p>
 *  Source elements are found by searching the remote folder and downloading
 *  the matching remote files to local copies, which are cached per search name.
 *  </p>
 */
public abstract class AbstractRemoteSourceContainer extends AbstractSourceContainer implements IUniversalLaunchConstants
{
	private IHost connection = null;
	private IPath path = null;
	private File directory = null;
	private boolean useLocalCopyFirst = true;
	private boolean caseSensitive = true;
	private boolean exactMatch = true;
	private boolean exactMatchBackup = true; // to get back exactMatch to its original value that was reset to false when we go into search all
	private String pathname = "";
	private String device = "";
	private boolean isSearchFinished = false;

	private Hashtable cachedFiles = new Hashtable(); 

	private IRemoteFileSubSystem fileSubSystem = null;
	
	private IRemoteSourceLookupSorter sourceNameSorter = null;
	
	protected static final Object[] EMPTY = new Object[0];
	
	/**
	 * Default exactMatch to true, and caseSensitive to true.
	 */
	public AbstractRemoteSourceContainer(IHost connection, IPath path, boolean useSystemCopy)
	{
		this(connection, path, useSystemCopy, true, true);
	}
	
	/**
	 * Default exactMatch to true
	 */
	public AbstractRemoteSourceContainer(IHost connection, IPath path, boolean useSystemCopy, boolean caseSensitive)
	{
		this(connection, path, useSystemCopy, caseSensitive, true);
	}
	/**
	 * Constructor for AbstractRemoteSourceContainer.
	 * @param connection
	 * @param path
	 * @param useSystemCopy
	 */
	public AbstractRemoteSourceContainer(IHost connection, IPath path, boolean useSystemCopy, boolean caseSensitive, boolean exactMatch)
	{
		this.connection = connection;
		// Path reads a device ("profile.connection:") only on Windows now; take it apart here
		String full = path.toString();
		if (path.getDevice() == null && full.indexOf(':') > 0)
			path = new Path(full.substring(full.indexOf(':') + 1)).setDevice(full.substring(0, full.indexOf(':') + 1));
		device = path.getDevice();
		this.path = path.setDevice(null);
		this.caseSensitive = caseSensitive;
		// exactMatchBackup is seeded from caseSensitive, not exactMatch, so the first dotted name
		// searched after construction restores exactMatch to the caseSensitive value.
		exactMatchBackup = this.caseSensitive;
		useLocalCopyFirst = useSystemCopy;
		pathname = "";
		// Each path segment is prefixed with the subsystem separator, e.g. segments a,b with "/"
		// give "/a/b". The device is kept apart and prepended again by getName.
		for (int i =0; i < path.segmentCount(); i++)
		{
			pathname += RemoteFileUtility.getFileSubSystem(connection).getSeparator() + path.segment(i);
		}

		this.exactMatch = exactMatch;
	}
	/**
	 * System dependent source container must override to provide correct system search
	 * string.
	 * @param 	filePath
	 * @return 	System Search String
	 */
	protected abstract SystemSearchString getSystemSearchString(String filePath);
	/**
	 * System dependent source container must override to provide the source container type.
	 */
	public abstract ISourceContainerType getType();	
	/**
	 * Wait for the searches to be completed. 
	 * Check every 50 milliseconds until it is finished or canceled.  
	 */
	private void waitForSearchComplete(IHostSearchResultSet rs, IProgressMonitor monitor)
	{
		// This polls every 50 ms with no time limit. It only returns when the search finishes or
		// the monitor is cancelled, and an interrupt is swallowed so it does not end the wait.
		while (rs.isFinished() == false && monitor.isCanceled()== false )
		{
			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {};
		}
	}

	private IRemoteFileSubSystem getFileSubSystem()
	{

		if(fileSubSystem != null)
		{
			return fileSubSystem;
		}
		else
		{
			return RemoteFileUtility.getFileSubSystem(connection);
		}
	}
	public String getName()
	{
		return device + pathname;
	}
	public boolean equals(Object object)
	{
		// Equality uses the container name and the connection host name, while hashCode uses only
		// the name. Containers that are equal therefore always share a hash.
		return
			object instanceof AbstractRemoteSourceContainer &&
			(((AbstractRemoteSourceContainer)object).getName()).equals(this.getName())&&
			(((AbstractRemoteSourceContainer)object).getConnection().getHostName()).equals(this.getConnection().getHostName())
			;

	}
	
	public IHost getConnection()
	{
		return connection;
	}
	public String getPath()
	{
		return pathname;
	}
	public boolean getUseLocalCopyFirst()
	{
		return useLocalCopyFirst;
	}
	public int hashCode()
	{
		return getName().hashCode();
	}
	/**
	 * Set source lookup sorter for this source container. If is is not called, default sorter is use for this
	 * source container.
	 * Note: We are providing our extension sorter interface here since organizing the found elements in to
	 * source lookup sorter is part of remote source look up container rather than in the framework sourcelookup.
	 */
	public void setSourceLookupSorter(IRemoteSourceLookupSorter sorter)
	{
		sourceNameSorter = sorter;
	}
	/**
	 * Return remote source lookup sorter, creating the default sorter if none was set.
	 */
	public IRemoteSourceLookupSorter getSourceLookupSorter()
	{
		if(sourceNameSorter == null)
		{
			sourceNameSorter = new DefaultSourceLookupSorter();
		}
		return sourceNameSorter; 
	}
	/**
	 * Set remote file name is case sensitive or not in the container.
	 */
	public void setCaseSenstive(boolean caseSenstive)
	{
		caseSensitive = caseSenstive;
	}
	/**
	 * Get case sensitivity.
	 */
	public boolean getCaseSensitive()
	{
		return caseSensitive;
	}
	/**
	 * Set remote file name is exact match or not in the container.
	 */
	public void setExactMatch(boolean exactMatch)
	{
		this.exactMatch = exactMatch;
	}
	/**
	 * Get exact match attribute.
	 */
	public boolean getExactMatch()
	{
		return exactMatch;
	}
	/**
	 * Method findSourceElements.
	 * @param name
	 * @return Object[]
	 */
	public Object[] findSourceElements(String name) throws CoreException
	{
		String searchName = name;

		if(name.indexOf(".") < 0)
		{
			searchName = name + ".*";
			// A name with no extension is searched as "name.*" with exact matching turned off,
			// since the suffix filter could never match. The previous value is saved so the next
			// dotted name can restore it.
			exactMatchBackup = exactMatch;
			exactMatch = false;
		}
		else if(exactMatch != exactMatchBackup)
		{
			exactMatch = exactMatchBackup;
		}
			
		try
		{
			fileSubSystem = getFileSubSystem();
			// If the container folder is missing, or looking it up fails, the result is EMPTY and
			// nothing is cached for that name.
			if (fileSubSystem.getRemoteFileObject(path.toString(), null).exists() == false)
			{
				return EMPTY;
			}
		}
		catch (SystemMessageException e)
		{
			return EMPTY;
		}

		// search for resources within folder
		Object[] results = null;

		results = searchCachedResult(searchName);
		if (results != null)
		{
			return results;
		}

		results = search(LaunchPlugin.getActiveWorkbenchShell(), searchName, results);
		
		if(results == null)
		{
			// A search that found nothing is cached as an empty list, so later lookups of the same
			// name return EMPTY without going to the remote system.
			updateCache(searchName, EMPTY);
			return EMPTY;
		}
		
		if(results.length > 1)
		{
			results = getSourceLookupSorter().sort(results, path, searchName);
		}
	
		updateCache(searchName, results);
		return results;
	}
	/**
	 * Hook for sorting the results; returns them unchanged by default.
	 */
	protected Object[] sortResult(Object[] results)
	{
		return results;
	}
	/**
	 * Update cache that holds the found result. 
	 */
	private void updateCache(String searchName, Object[] foundResults)
	{
		
		cachedFiles.remove(searchName);

		if(foundResults != null)
		{
			ArrayList list = new ArrayList(foundResults.length);

			for(int i = 0; i < foundResults.length; i++)
			{
				// The cast assumes every result is an IFile; any other element type throws
				// ClassCastException here.
				list.add((IFile)foundResults[i]);
			}
			cachedFiles.put(searchName, list);
		}
	}
	/**
	 * Check if the file has been search before.
	 */
	protected Object[] searchCachedResult(String searchName)
	{
		ArrayList list = (ArrayList)cachedFiles.get(searchName);
		
		if(list == null)
		{
			return null;
		}
		
		if(list.size() == 0)
		{
			return EMPTY;
		}

		for(int i = 0; i < list.size(); i++)
		{
			// An entry whose local copy no longer exists is dropped. Stepping i back keeps the
			// next element from being skipped after the removal.
			if(((IFile)list.get(i)).exists() == false)
			{
				list.remove(i);
				i--;
			}
		}

		// A cached list that emptied only through deletions returns null rather than EMPTY, so the
		// caller searches again. A list cached empty returns EMPTY and is never searched again.
		if(list.size() == 0)
		{
			return null;
		}

		return list.toArray();
	}
	/**
	 * Getter for cached files Hashtable
	 */
	protected Hashtable getCachedFiles()
	{
		return cachedFiles;
	}

	/**
	 * Search files and return the list of files found.
	 */
	protected Object[] search(Shell shell, String searchName, Object[] previousResult)
	{
		SearchRunnable srunnable = this.new SearchRunnable(shell, searchName, previousResult);
		// syncExec blocks the calling thread until the search runnable has run on the display
		// thread, so getResults sees its final value.
		shell.getDisplay().syncExec(srunnable);
		
		return srunnable.getResults();
	}

	/**
	 * Return the context to run the search in: the registry's runnable context if set,
	 * else the active workbench window if its shell is usable, else a progress dialog.
	 */
	protected IRunnableContext getRunnableContext(Shell shell)
	{
		IRunnableContext context = SystemPlugin.getTheSystemRegistry().getRunnableContext();
		if (context != null)
		{
			return context;
		}

		IWorkbenchWindow window = SystemPlugin.getActiveWorkbenchWindow();
		if (window != null)
		{
			Shell windowShell = SystemPlugin.getActiveWorkbenchShell();
			if (windowShell != null && windowShell.isVisible() && !windowShell.isDisposed())
			{
				return window;
			}
		}

		return new ProgressMonitorDialog(shell);
	}

	private class SearchRunnable implements Runnable
	{

		private Shell _shell;
		private String _fileName;
		private Object[] _resultFiles;
		private Object[] _result;

	public SearchRunnable(Shell shell, String fileName, Object[] resultFiles)
	{
		_shell = shell;
		_fileName = fileName;
		_resultFiles = resultFiles; 
	}
	
	public void run()
	{
		SearchSourceRunnable srr = new SearchSourceRunnable(_shell, _fileName, _resultFiles);
		try {
			getRunnableContext(_shell).run(true, true, (IRunnableWithProgress)srr);
		} catch (InterruptedException e) { // user has cancelled
			_result = EMPTY;
		} catch (InvocationTargetException e) {
			_result = EMPTY;
		}
		// This line overwrites the EMPTY set by either catch with whatever the inner runnable
		// holds, which may be null if it never ran to completion.
		_result = ((SearchSourceRunnable)srr).getResults();

	}
	
	public Object[] getResults()
	{
		return _result;
	}
	
	}

	private class SearchSourceRunnable implements IRunnableWithProgress
	{
	String fileName = null;
	Object[] resultFiles = null;	
	Shell shell = null;	

	public SearchSourceRunnable(Shell shell, String fileName, Object[] resultFiles)
	{
		this.fileName = fileName;
		this.resultFiles = resultFiles;
		this.shell = shell;
	}

	public Object[] getResults()
	{
		return resultFiles;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	{
		// initialize the progress monitor
		monitor.beginTask(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.remotesourcecontainer.lookup") + " " + fileName, 2);
		monitor.subTask(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.remotesourcecontainer.lookup") + " " + fileName);

		fileSubSystem = getFileSubSystem();
		IRemoteFile srcFolder = null;

		try {
			srcFolder = fileSubSystem.getRemoteFileObject(path.toString(), null);

			IHostSearchResultSet resultSet = new HostSearchResultSet();

			resultSet.setName(fileName);
	
			IHostSearchResultConfiguration sc = fileSubSystem.
								createSearchConfiguration(resultSet, srcFolder, getSystemSearchString((String)fileName));
	
			fileSubSystem.search(sc);
			waitForSearchComplete(resultSet, monitor);

			resultFiles = resultSet.getAllResults();

			if(exactMatch)
			{
				resultFiles = filterResult(resultFiles, fileName);
			}
		}
		catch (SystemMessageException e)
		{
			LaunchPlugin.logError("AbstractRemoteSourceContainer.findSourceElements()", e);
			resultFiles = EMPTY;
			monitor.worked(1);
			monitor.done();
			return;
		}

		if ((resultFiles == null) || (resultFiles.length == 0))
		{
			resultFiles = EMPTY;
			monitor.done();
			return;
		}

		monitor.worked(1);
		monitor.subTask(LaunchPlugin.getString("com.ibm.etools.systems.launch.ui.remotesourcecontainer.download") + " " + fileName);

		ArrayList resources = new ArrayList();
		IFile file = null;
		ISystemRemoteElementAdapter adapter;
		ISystemEditableRemoteObject editable;

		for (int i = 0; i < resultFiles.length; i++)
		{
			
			if(resultFiles[i] instanceof IRemoteFile)
			{
				file = null;

				adapter = (ISystemRemoteElementAdapter)((IAdaptable)resultFiles[i]).getAdapter(ISystemRemoteElementAdapter.class);

				if (adapter.canEdit((IRemoteFile)resultFiles[i]))
				{
					editable = adapter.getEditableRemoteObject((IRemoteFile)resultFiles[i]);

					try {
						// -1: the file is not open in an editor
						if (editable.checkOpenInEditor() == -1)
						{
							if (editable.download(monitor))
							{
								editable.addAsListener();
								editable.setLocalResourceProperties();
								file = editable.getLocalResource();
							}
						}
						else
						{
							editable.setLocalResourceProperties();
							file = editable.getLocalResource();
						}
					} catch (Exception e) {
						// On any failure the files gathered so far are kept, and the rest of the
						// results are abandoned.
						if (resources.size() > 0)
							resultFiles = resources.toArray();
						else
							resultFiles = EMPTY;
						monitor.worked(1);
						monitor.done();
						return;
					}
				}

				if (file != null)
				{
					try {
						file.refreshLocal(IResource.DEPTH_ONE, null);
					} catch (CoreException e) {
						LaunchPlugin.logError("RemoteFolderSourceContainer.findSourceElements()", e);
						if (resources.size() > 0)
							resultFiles = resources.toArray();
						else
							resultFiles = EMPTY;
						monitor.worked(1);
						monitor.done();
						return;
					}

					resources.add(file);

					// Unless the director wants duplicates, the loop stops after the first file
					// that was downloaded successfully.
					if (getDirector().isFindDuplicates() == false)
					{
					  break;
					}
				}
			}
		}
		resultFiles = resources.toArray();
		monitor.worked(1);
		monitor.done();
	}
	/**
	 * Filter the result to check for exact matched files. ex. fred.c --> *fred.c.  Filtered
	 * result will be either matches the file name exactly or with extra character at the fron of
	 * the file name.
	 */
	protected Object[] filterResult(Object[] result, String fileName)
	{
		if(result == null || result.length == 0)
		{
			return null;
		}

		ArrayList list = new ArrayList();
		String absolutePath = null;
		
		Path tempPath = null;
		
		for(int i = 0; i < result.length; i++)
		{
			absolutePath = ((IRemoteFile)result[i]).getAbsolutePath();
			tempPath = new Path(absolutePath);

			// The match is a suffix test on the OS form of the path: "fred.c" also accepts
			// "xfred.c".
			if(tempPath.toOSString().endsWith(fileName))
			{
				list.add(result[i]);
			}
		}
		
		return list.toArray();
	}
	}


}
