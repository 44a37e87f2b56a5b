/*
 * Runs an index search as a background job and then schedules ShowSearchResultsJob with the result
 * set. doSearch searches the primary folder's index together with additional folders that share
 * that index directory or have none, then searches each other folder against its own directory,
 * and passes all hits to the subsystem's createSearchResultSet. If the subsystem reports the index
 * as outdated and the create-index activity is enabled, it asks the user on the UI thread,
 * rebuilds the index synchronously and searches again. run then names the set from the host alias
 * and folder paths and attaches the primary index date. Cancellation is checked between steps, and
 * doSearch returns null once cancelled.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.cdz.common.TraceUtil;
import com.ibm.etools.remote.search.IConstants;
import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.model.RemoteIndexSearchSet;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;
import com.ibm.tpf.util.TPFUtilPlugin;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;

public class SearchIndicesJob extends Job
{
  protected ContainerObject _primaryFolder; 
  protected ContainerObject[] _additionalFolders;
  protected ISearchSubSystem _ss;
  protected String _filter;
  protected String[] filePatterns; 
  
  protected RemoteIndexSearchSet set;
  
  protected String _primaryIndexDirectory;
  /**
   * Parallel to _additionalFolders; an entry may be null when that folder has no index of its own.
   */
  protected String[] _additionalIndexDirectories;
  
  public SearchIndicesJob(String name, ContainerObject primaryFolder, ContainerObject[] additionalFolders,  
      String filter, String[] filePatterns, String primaryIndexDirectory, String[] additionalIndexDirectories)
  {
	super(name);
 	_primaryFolder = primaryFolder;
 	_additionalFolders = additionalFolders;
 	// Taken from the primary folder; when it is null, run does no work and still returns OK.
 	_ss = _primaryFolder.getSearchSubSystem();
 	_filter = filter;
 	this.filePatterns = filePatterns;
 	_primaryIndexDirectory = primaryIndexDirectory;
 	_additionalIndexDirectories = additionalIndexDirectories;
   }
  
  /**
   * Main search subroutine
   */
  public IStatus run(IProgressMonitor monitor) 
  {
    if (_ss != null) 
    {
      IHostSearchResultSet result = null;
      
      // Perform search
      try
      {
    	result= doSearch(monitor);
      } catch(InterruptedException e1){
    	  TraceUtil.getInstance().write(getClass().getName(), "Index search failed: cancelled"); //$NON-NLS-1$
    	  // A cancelled search ends with an OK status carrying the cancel message rather than an
    	  // error.
    	  return new Status(IStatus.OK, "com.ibm.etools.remote.search", 0, Messages.SearchIndexJob_2, e1); //$NON-NLS-1$
      } catch (Exception e) {
    	  if(e instanceof UnsupportedOperationException){
    		  // An unsupported operation maps to the shared NOT_SUPPORTED status, while any other
    		  // failure becomes an ERROR status with the exception's message substituted in.
    		  return IConstants.NOT_SUPPORTED;
    	  } else {
    		  TraceUtil.getInstance().write(getClass().getName(), "Index search failed:" + e.getMessage()); //$NON-NLS-1$
    		  return new Status(IStatus.ERROR, "com.ibm.etools.remote.search", IStatus.ERROR, Messages.getSubstitutedString(Messages.SearchIndexJob_1, new Object[] {e.getMessage()}), e); //$NON-NLS-1$
    	  }
	  }
      
      // Process result set
      if (result != null && result instanceof RemoteIndexSearchSet) 
      {
        // A null result, which doSearch also returns after cancellation, falls to the else branch
        // and gets a fresh set.
        set = (RemoteIndexSearchSet)result;
      } 
      else 
      {
        // The underlying subsystem did not return an index result set,
        // so create one for the current filter and file pattern.
        set = new RemoteIndexSearchSet();
        set.setFilter(_filter);
        // Only the first pattern names the set, so filePatterns must hold at least one element.
        set.setFilePattern(filePatterns[0]);
      }

      // Find index date
      Date date = _ss.getIndexCreationDate(_primaryFolder.getPath(), 
          "generic.index", _primaryIndexDirectory); //$NON-NLS-1$
      set.setIndexDate(date);

      // Change name of search results
      String filePattern = "/" + set.getFilePattern();     //$NON-NLS-1$
      String name = _primaryFolder.getPath() + filePattern; 
      String system = _primaryFolder.getSearchSubSystem().getHost().getAliasName();
      if(system != null)
      {
        name = system + ":" + name; //$NON-NLS-1$
      }
    
      if (_additionalFolders != null && _additionalFolders.length > 0) 
      {
        for(int i=0;i<_additionalFolders.length;i++)
        {
          name += "; " + _additionalFolders[i].getPath() + filePattern;         //$NON-NLS-1$
        }
      }
       
      // Set search set name
      set.updateName(name);

      // Checked after naming so that a cancelled search never schedules a results view.
      if (monitor.isCanceled()) { 
    	  return new Status(IStatus.CANCEL, "com.ibm.etools.remote.search", IStatus.CANCEL, Messages.SearchIndexJob_2, new Exception()); //$NON-NLS-1$
      }
      
      // Show search results 
      ShowSearchResultsJob job = new ShowSearchResultsJob(Messages.SearchIndexJob_3, set);
      job.schedule();
    }
    
    return Status.OK_STATUS;
  }
  
  /**
   * Search subroutine
   */
  protected IHostSearchResultSet doSearch(IProgressMonitor monitor) throws Exception
  {
    // Contains files within the global index
	Object[] results = (Object[])null;
	
	// Collect the search results
	List resultsList = new ArrayList();
	List secondaryContainersList = new ArrayList();
	List otherContainersList = new ArrayList();
	List otherIndicesList = new ArrayList();
    
	// If there was an index created, search it first
    if(_primaryIndexDirectory != null)
    {
      // E.g. primary directory D and additional directories [D, null, E]: the first two folders
      // join the primary search, and the third is searched on its own against E.
      for(int i=0; i<_additionalFolders.length && !monitor.isCanceled(); i++)
      {
        // If no index exists or if the folder's index is the same as the primary 
        // directory, then include it in the primary search
        if(_additionalIndexDirectories != null && _additionalIndexDirectories[i] != null)
        {
          if(_additionalIndexDirectories[i].equals(_primaryIndexDirectory))
          {
             secondaryContainersList.add(_additionalFolders[i].getPath());
          }
          else 
          {
            otherContainersList.add(_additionalFolders[i].getPath());
            otherIndicesList.add(_additionalIndexDirectories[i]);
          }
        }
        else 
        {
          secondaryContainersList.add(_additionalFolders[i].getPath());
        }
      }
      
      if (monitor.isCanceled()) { return null; }
      String[] secondaryContainers = (String[])secondaryContainersList.toArray(new String[secondaryContainersList.size()]);
      // One call covers the primary folder and every grouped secondary path against the primary
      // directory.
      results = _ss.searchIndex(
          monitor,  
          _primaryFolder.getPath(), 
          secondaryContainers, 
          _filter, 
          filePatterns,
          _primaryIndexDirectory);
      if (results != null && results.length > 0) 
      {
        for (int i = 0; i < results.length && !monitor.isCanceled(); i++) 
        {
          resultsList.add(results[i]);
        }
      }
      if (monitor.isCanceled()) { return null; }

      // Now do the other index searches 
      for(int i=0; i<otherContainersList.size() && !monitor.isCanceled(); i++)
      {
        // These folders are searched one at a time, each with no secondary paths and its own
        // directory.
        results = _ss.searchIndex(
            monitor,  
            (String)otherContainersList.get(i), 
            null, 
            _filter, 
            filePatterns,
            (String)otherIndicesList.get(i));
        if (results != null && results.length > 0) 
        {
          for (int j = 0; j < results.length && !monitor.isCanceled(); j++) 
          {
            resultsList.add(results[j]);
          }
        }        
      }
      if (monitor.isCanceled()) {return null;}
      // Replaces the last per-call array with the combined hits from every search.
      results = resultsList.toArray();
    }
    
    // If higher levels were unable to determine the latest index, 
    // then allow remote file subsystem to determine what to do
    IHostSearchResultSet result = _ss.createSearchResultSet(monitor, 
        results, _primaryFolder.getPath(), _filter,  filePatterns); 
    // The rebuild prompt appears only for an outdated index set and only when the create-index
    // activity is enabled.
    if (result instanceof RemoteIndexSearchSet && ((RemoteIndexSearchSet)result).isOutdated() && hasIndexCreationPrivileges()) 
    {
      // The list carries the answer out of the Runnable, since syncExec blocks until the question
      // dialog is answered on the UI thread.
      final ArrayList list = new ArrayList(1);
      Display.getDefault().syncExec(new Runnable() 
          {
        public void run() 
        { 
          SystemMessage msg = TPFUtilPlugin.getDefault().getMessage("TPFU9050"); 
          SystemMessageDialog dialog = new SystemMessageDialog(RSEUIPlugin.getActiveWorkbenchShell(),msg);
          list.add(new Boolean(dialog.openQuestion()));
        }
          });
      if (!list.isEmpty() && ((Boolean)list.get(0)).booleanValue()) 
      {        
        // Create index
        final IProgressMonitor secondaryMonitor = new NullProgressMonitor();


        Display.getDefault().syncExec(new Runnable() 
            {
          public void run() 
          {
            CreateIndexDialog createDlg = new CreateIndexDialog(RSEUIPlugin.getActiveWorkbenchShell(), 
                _ss.getFileSubSystem(), _primaryFolder.getPath(), _primaryIndexDirectory, false);        
            if (createDlg.open() == Window.OK) 
            {
              boolean compact = createDlg.isCompactIndexing();
              CreateIndexJob createJob = new CreateIndexJob("",  //$NON-NLS-1$
                  _primaryFolder,
                  "*",  //$NON-NLS-1$
                  _primaryIndexDirectory, 
                  compact);
              // runInUIThread builds the index synchronously, so it is complete before the search
              // is repeated.
              createJob.runInUIThread(secondaryMonitor);
            }
          }
            });
        // If index creation was cancelled, the job's own monitor is cancelled too, and the check
        // below then returns null.
        if (!secondaryMonitor.isCanceled())
        {
          // Search again
          result = doSearch(monitor);
        }
        else
        {
          monitor.setCanceled(true);
        }
      }
    }
    if (monitor.isCanceled()) { return null; }
    return result;
  }
  
  /**
   * Performs the same activity-id check as SearchFolderAction.run, returning true at the first
   * match.
   */
  private boolean hasIndexCreationPrivileges()
  {
    IWorkbenchActivitySupport workbenchActivitySupport = PlatformUI.getWorkbench().getActivitySupport();
    IActivityManager activityManager = workbenchActivitySupport.getActivityManager();
    HashSet enabledActivityIds = new HashSet(activityManager.getEnabledActivityIds());
    Iterator iter = enabledActivityIds.iterator();

    // Loop through index activity ids to find index action id match
    if(iter!=null)
    {
      while(iter.hasNext())
      {
        Object obj = iter.next();
        if("com.ibm.etools.remote.search.createIndexAction".equals(obj)) //$NON-NLS-1$
        {
          return true;              
        }
      }
    }
    return false;
  }
}
