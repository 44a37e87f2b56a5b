package com.ibm.etools.mft.integration.perspective.internal.dialogs;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.swt.widgets.Text;

/**
 * Content provider for the Quick View.
 * 
 * While a filter text is entered, the workspace root lists only those
 * projects that contain files matching the filter, and the matching files
 * of each project are cached so that they can be returned as the
 * project's children.
 */
public class QuickViewResourceTreeContentProvider 
extends ResourceTreeContentProvider
{
	
	Text fFilterText = null;
	
	public QuickViewResourceTreeContentProvider(Text fFilterText)
	{
		super(false);
		
		this.fFilterText = fFilterText;				
	}
	
	
	Hashtable<IProject,List<IFile>> hashTable = new Hashtable<IProject,List<IFile>>();
	
	
	
	public Object[] getChildren(Object o)
	{			
		
		Object[] projects = new Object[0];
		
		
		// Apply our Filter here, if it exists, if not, then farm out
		// the call to the base class
		
		String text = fFilterText.getText().trim();
		// Same no-filter rule as the dialog: empty or "*" gives the normal, unfiltered tree.
		if (text.equals("") || text.equals("*"))//$NON-NLS-1$ //$NON-NLS-2$
			return super.getChildren(o);
		
		String filterString = text;
			
		// if not signified to be only a "leading" patter, then tail it
		// to make it look that way, and OK, if the string already ends with a *
		int x = filterString.lastIndexOf("*");//$NON-NLS-1$
		if (x==-1)
			filterString += "*";//$NON-NLS-1$
		else
		{
			int lastPosition = filterString.length()-1;
			if (x!=lastPosition)
			{
				filterString += "*";//$NON-NLS-1$
			}
		}
		
		
		// First level, we'll find all those projects that have resources 
		// that match, and cache the matching files of each project
		
		if (o instanceof IWorkspaceRoot)
		{			
			// "o" should be the workspace root
			
			// First we must clear the contents of our HashTable, and rebuild it -
			hashTable.clear();
			projects = super.getChildren(o); // the workspace root's children are its projects
				
			// Ultimately the list we return only contains the IProjects
			List<IProject> all = new ArrayList<IProject>();
			
			// Application and library projects
			List<IProject> apps = new ArrayList<IProject>();
			
			// Shared .NET Projects
			List<IProject> sharedDotNets = new ArrayList<IProject>();
			
			// Now Pattern Projects
			List<IProject> patternprojects = new ArrayList<IProject>();
			
			// Pattern Authoring Projects
			List<IProject> patternAuthoringProjects = new ArrayList<IProject>();
			
			// WESB Projects
			List<IProject> wesbProjects = new ArrayList<IProject>();
			// Collect others afterwards
			List<IProject> others = new ArrayList<IProject>();
			
			RecursivePatternNameFileFinder finder = new RecursivePatternNameFileFinder(filterString);
			for(Object obj : projects)
			{
				if (!(obj instanceof IProject))
					continue;
				
				// Application or library project
				if (ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject)obj))
				{
					// Does this project have any resources within it
					// that match file name?
					if (finder.hasFilesThatMatchPattern((IProject)obj))
					{
						// Cached here so the project's children need no second scan.
						hashTable.put((IProject)obj, finder.getFiles());
						apps.add((IProject)obj);
					}				
				}
				else if(WorkspaceHelper.isSharedDotNETProject((IProject)obj))
				{
					// Shared .NET project with matching files?
					if (finder.hasFilesThatMatchPattern((IProject)obj))
					{
						hashTable.put((IProject)obj, finder.getFiles());
						sharedDotNets.add((IProject)obj);
					}						
				}					
				else if (WorkspaceHelper.isPatternProject((IProject)obj))
				{
					// only add the Pattern Project
					// if and only if at least one file in it
					// matches the Filter text, otherwise, not
					// added at all
					if (finder.hasFilesThatMatchPattern((IProject)obj))
					{
						hashTable.put((IProject)obj, finder.getFiles());
						patternprojects.add((IProject)obj);
					}
				}	
				else if (WorkspaceHelper.isPatternAuthoringProject((IProject)obj))
				{
					// only add the Pattern Authoring Project
					// if and only if at least one file in it
					// matches the Filter text, otherwise, not
					// added at all
					if (finder.hasFilesThatMatchPattern((IProject)obj))
					{
						hashTable.put((IProject)obj, finder.getFiles());
						patternAuthoringProjects.add((IProject)obj);
					}
				}
				else if (WorkspaceHelper.isWESBProject((IProject)obj))
				{
	      			if (finder.hasFilesThatMatchPattern((IProject)obj))
	        		{
	      				hashTable.put((IProject)obj, finder.getFiles());
	      				wesbProjects.add((IProject)obj);
	        		}		
				}
				else
				{
				
					// Skip projects that belong to an application or library,
					// projects generated by a pattern authoring project and
					// private .NET projects
			        if (!ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary((IProject)obj)
			        		&& !NavigatorUtils.isProjectGeneratedByAPatternAuthoringProject((IProject)obj) 
			        		&& !WorkspaceHelper.isPrivateDotNETProject((IProject)obj))
			        {
			        	// Does this project have any resources within it
						// that match file name?
						if (finder.hasFilesThatMatchPattern((IProject)obj))
						{
							hashTable.put((IProject)obj, finder.getFiles());
							others.add((IProject)obj);
						}
			        }
		        
				}
				
			}// for
			
			// Create the return list
			all.addAll(patternprojects);
			all.addAll(apps);		
			all.addAll(sharedDotNets);
			all.addAll(others);
			all.addAll(patternAuthoringProjects);
			all.addAll(wesbProjects);
			return all.toArray();
						
		}
		else if (o instanceof IProject)
		{
			// The IProject case relies on the root having been listed first; a project not in the
			// cache gets no children.
			List<IFile> files = hashTable.get((IProject)o);
			if (files!=null && files.size()>0)
			{
				// We have a collection to shove through
				List<IFile> empty = new ArrayList<IFile>();
				// A copy is returned so the viewer does not hold the cached list.
				empty.addAll(files);
				projects = empty.toArray();
			}	
		}
		
		return projects;
	}
}
