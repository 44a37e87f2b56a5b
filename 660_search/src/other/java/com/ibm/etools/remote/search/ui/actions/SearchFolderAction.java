/*
 * Runs an indexed search over the folders in the current selection. After the user confirms the
 * search dialog, it picks an index directory for the first (primary) folder and then for each
 * remaining folder, choosing the directory with the newest creation date among those the dialog
 * offers. When a folder has no index and the create-index activity is enabled, doIndex asks for a
 * location and schedules the index build. The chosen directories go to doSearch, which schedules a
 * SearchIndicesJob; if the primary folder ends up with no directory, an information dialog is
 * shown instead.
 */
package com.ibm.etools.remote.search.ui.actions;

import com.ibm.etools.remote.search.Messages;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.eclipse.ui.progress.IProgressConstants;

public class SearchFolderAction extends UniversalFolderAction 
{
	public void run() 
      {

		// Continues only when the inherited selection update returns true; after that, element 0
		// of _folders is the primary folder and the rest are secondary.
		if (updateFoldersFromSelection()) 
        {
          ContainerObject primaryContainer =  _folders.get(0);
          ISubSystem subsystem = primaryContainer.getSearchSubSystem()
              .getFileSubSystem();
          // The dialog is built against the primary folder's file subsystem, and its command
          // string, candidate index directories, scope and file patterns drive every step below.
          LuceneSearchDialog dlg = new LuceneSearchDialog(getShell(), subsystem);
          if (dlg.open() == Window.OK) 
          {

            IViewPart view = null;
            // Tries this view id first and opens the platform progress view only when showView
            // returns null.
            view =  showView("com.ibm.tpf.eclipse.ui.views.JobView"); //$NON-NLS-1$
            if(view == null)
            {
              view = showView("org.eclipse.ui.views.ProgressView"); //$NON-NLS-1$
            }

            String filter = dlg.getCmdStr();
            String[] indexDirectories = dlg.getIndexDirectories(); 
            String currentIndexDirectory = null;
            ContainerObject[] secondaryFolders = getSecondaryContainers(primaryContainer);     
            // Parallel to secondaryFolders: entry j holds the chosen directory for folder j and
            // stays null when no index is found and none is created.
            String[] additionalIndexDirectories = new String[secondaryFolders.length];
            // Starts at the epoch so that any real index creation date compares as later.
            Date currentIndexDate = new Date(0);

            ISearchSubSystem ss = primaryContainer.getSearchSubSystem();

			boolean shouldCreateIndex = false;

			IWorkbenchActivitySupport workbenchActivitySupport = PlatformUI.getWorkbench().getActivitySupport();
			IActivityManager activityManager = workbenchActivitySupport.getActivityManager();
			// shouldCreateIndex becomes true only when the create-index activity id is among the
			// enabled workbench activities.
			HashSet enabledActivityIds = new HashSet(activityManager.getEnabledActivityIds());
			Iterator iter = enabledActivityIds.iterator();

			// Loop through enabled activity ids to find index action id match
			if(iter != null){
				while(iter.hasNext()){
					Object obj = iter.next();
					if(obj != null && obj instanceof String && "com.ibm.etools.remote.search.createIndexAction".equals((String)obj)){ //$NON-NLS-1$
						shouldCreateIndex = true;
						break;						
					}
				}
			}

            // Look for the latest index
            for (int i = 0; i < indexDirectories.length; i++) 
            {
              // after() is strict, so the newest date wins and ties keep the earlier directory;
              // e.g. with A indexed in January and B in March, B is chosen, while equal dates keep
              // A.
              if (ss.hasIndex(primaryContainer.getPath(), dlg.getScopeType(), indexDirectories[i])) 
              {
                Date indexDate = ss.getIndexCreationDate(primaryContainer.getPath(), 
                                                         dlg.getScopeType(), indexDirectories[i]);
                if(indexDate != null && indexDate.after(currentIndexDate))
                {
                  currentIndexDate = indexDate;
                  currentIndexDirectory = indexDirectories[i];
                }
              }
            }            
            
            // If no current index then we need to create one!
            if(shouldCreateIndex && currentIndexDirectory == null){
            	// doIndex returns the directory as soon as the creation job is scheduled, before
            	// the index exists, or null if the user declines.
            	currentIndexDirectory = doIndex(primaryContainer, dlg.getScopeType());
            }
            
            for(int j=0; j<secondaryFolders.length; j++)
            {
              ContainerObject con = secondaryFolders[j];
              
              // Look for the latest index
              currentIndexDate = new Date(0);
              for (int i = 0; i < indexDirectories.length; i++) 
              {
                if (ss.hasIndex(con.getPath(), dlg.getScopeType(), indexDirectories[i])) 
                {
                  Date indexDate = ss.getIndexCreationDate(con.getPath(), 
                      dlg.getScopeType(), indexDirectories[i]);
                  if(indexDate != null && indexDate.after(currentIndexDate))
                  {
                    currentIndexDate = indexDate;
                    additionalIndexDirectories[j] = indexDirectories[i];
                  }
                }
              }        
              
              // If no current index then we need to create one!
              if(shouldCreateIndex && additionalIndexDirectories[j] == null){
            	  additionalIndexDirectories[j] = doIndex(con, dlg.getScopeType());
              }
            }
            
            // Secondary entries may still be null here and are passed on as they are;
            // SearchIndicesJob folds those folders into the primary search.
            if (ss != null && currentIndexDirectory != null) 
            {
              doSearch(primaryContainer, secondaryFolders, filter,  dlg.getScopeType(), 
                       dlg.getFilePatterns(), currentIndexDirectory, additionalIndexDirectories);
            } 
            else if (ss != null) 
            {
              MessageDialog.openInformation(getShell(),
                  Messages.SearchFolderAction_IndexNotFoundTitle, 
                  Messages.SearchFolderAction_IndexNotCreatedMessage);
            }
          }
        }
		
	}
	
	/**
	 * Prompts for an index location and schedules the index creation.
	 * @return the selected index directory, or null if no index is created
	 */
	protected String doIndex(ContainerObject container, String scope) 
	{
	  // Message displayed to user
	  String text = MessageFormat.format(Messages.Indexing_1, container.getPath());
	  
      // Defaults to every file; a per-container entry in the inherited _fileNameFilters map
      // replaces it.
      String filter = "*"; // this is the "create index" filter, not the search filter.          //$NON-NLS-1$
      if (_fileNameFilters.containsKey(container)) 
      {
        filter = (String) _fileNameFilters.get(container);
      }

      ISearchSubSystem searchSubSystem = container.getSearchSubSystem();
      ISubSystem fileSubSystem = searchSubSystem.getFileSubSystem();

      // If the index is not already created, create it
      if (scope == "generic.index" && fileSubSystem != null) //$NON-NLS-1$
      {
        // The prompt appears only for the generic.index scope with a file subsystem; every other
        // case returns null.
        CreateIndexDialog dlg = new CreateIndexDialog(RSEUIPlugin.getActiveWorkbenchShell(), 
            fileSubSystem, container.getPath(), false);        
        dlg.setCustomMessage(Messages.SearchFolderAction_IndexNotFoundMessage);
      
        if (dlg.open() == Window.OK) 
        {
          String indexDirectory = dlg.getSelectedIndexDirectory();
          boolean compact = dlg.isCompactIndexing();
          if (indexDirectory != null && indexDirectory.length() > 0) 
          {
            CreateIndexJob ijob = new CreateIndexJob(text, container, filter, indexDirectory, compact);
            // The rule on the container keeps index jobs over the same directory from running at
            // the same time.
            ijob.setRule(new IndexingRule(container, null)); // only one index running against a directory at a time
            // KEEP_PROPERTY keeps the finished job listed in the progress view.
            ijob.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);  
            ijob.schedule();
            return indexDirectory;
          }
        }
      }
      return null;
    }
	
	/**
	 * Schedules a search of the indices of the given folders.
	 */
	protected void doSearch(ContainerObject container, ContainerObject[] secondaryFolders,
	    String filter, String scope, String[] filePatterns, String primaryIndexDirectory, String[] additionalIndexDirectories) 
	{

	  // Message displayed to user
	  String stext = MessageFormat.format(Messages.Searching_2, container.getPath(), filter);	      

        // Schedule the index search
        if (scope == "generic.index") //$NON-NLS-1$
        {
          SearchIndicesJob job = new SearchIndicesJob(stext, container, secondaryFolders, 
              filter, filePatterns, primaryIndexDirectory, additionalIndexDirectories);
          // The rule covers the primary and all secondary folders, so the search cannot overlap an
          // index job on any of them.
          job.setRule(new IndexingRule(container, secondaryFolders)); // only one index running against a directory at a time
          job.setProperty(IProgressConstants.KEEP_PROPERTY, Boolean.TRUE);  
          job.schedule();
        }
	}
	
	/**
	 * Get the secondary folders to search (all but the primary)
	 * @return an array of folders to search
	 */
	protected IRemoteFile[] getSecondaryFolders(IRemoteFile primaryFolder) {
		List secondary = new ArrayList();
		// Starts at 1 to skip the primary entry; the primaryFolder argument is not consulted.
		for (int i = 1; i < _folders.size(); i++) {
			IRemoteFile folder = (IRemoteFile)_folders.get(i);
			secondary.add(folder);
		}
		IRemoteFile[] results = new IRemoteFile[secondary.size()];
		for (int r = 0; r < secondary.size(); r++) {
			results[r] = (IRemoteFile)secondary.get(r);
		}
		return results;
	}
}
