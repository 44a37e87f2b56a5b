package com.ibm.etools.websphere.tools;

import com.ibm.etools.websphere.tools.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;

/**
 * This class is responsible for keeping track of the status
 * of the modules from each application (or shared module) contained in an EAR.
 */
class ApplicationModuleStatus
{
	/** A list of ProjectStatus objects. */
	private List applicationModuleStatusLst;
/**
 * ApplicationModuleStatus constructor.
 */
ApplicationModuleStatus(List applicationModuleStatusLst)
{
	super();
	
	this.applicationModuleStatusLst = applicationModuleStatusLst;
}
/**
 * Returns the status of the given EAR project. If the project cannot be found in the cache,
 * 0 is returned.
 */
byte getEarProjectStatus(String onEarProject)
{
	// Zero doubles as the "not found" status, so callers cannot tell a missing project from one
	// whose stored status is zero.
	byte status = 0;
	ProjectStatus projectStatusItem = getEarProjectStatusItem(onEarProject);
	if (projectStatusItem != null)
		status = projectStatusItem.getStatus();
	
	return status;
}
/**
 * Returns the cached EAR project status item for the given project,
 * or null if it cannot be found.
 */
private ProjectStatus getEarProjectStatusItem(String onEarProject)
{
	ProjectStatus foundItem = null;
	// A null list or a null name gives null rather than an exception.
	if ((applicationModuleStatusLst != null) && (onEarProject != null))
	{
		Iterator iter = applicationModuleStatusLst.iterator();
		while ((foundItem == null) && iter.hasNext())
		{
			ProjectStatus nextItem = (ProjectStatus)iter.next();
			// Matches on the resource name of the cached project, which must therefore be an
			// IResource or the cast fails.
			if (onEarProject.equals(((IResource)nextItem.getProject()).getName()))
				foundItem = nextItem;
		}
	}
	return foundItem;
}
/**
 * Returns true if the first matching module project needs a restart.
 */
boolean getModuleIsRestartNeeded(String onModuleProject)
{
	boolean isRestartNeeded = false;
	List projectStatusItems = getModuleProjectStatusItem(onModuleProject);
	
	ProjectStatus projectFound = null;
	// The list is never null, so no null check is needed; only its first entry is used.
	Iterator iter = projectStatusItems.iterator();
	while ((projectFound == null) && iter.hasNext())
		projectFound = (ProjectStatus)iter.next();
	
	if (projectFound != null)
		isRestartNeeded = projectFound.isRestartNeeded();
	
	return isRestartNeeded;
}
/**
 * Returns the status associated with a particular module project in the given EAR
 */
byte getModuleProjectStatus(String onModuleProject)
{
	// Zero when no entry matches, as with EAR projects.
	byte foundStatus = 0;
	List projectStatusItems = getModuleProjectStatusItem(onModuleProject);
	
	ProjectStatus foundItem = null;
	Iterator iter = projectStatusItems.iterator();
	while ((foundItem == null) && iter.hasNext())
		foundItem = (ProjectStatus)iter.next();
	
	if (foundItem != null)
		foundStatus = foundItem.getStatus();
	
	return foundStatus;
}
/**
 * Returns the cached module project status items for the given project,
 * or an empty list if the project doesn't exist in the current list.
 */
private List getModuleProjectStatusItem(String onModuleProject)
{
	// Always a new list, empty when nothing matches, so callers can iterate without a null check.
	List foundProjects = new ArrayList();
	if ((applicationModuleStatusLst != null) && (onModuleProject != null))
	{
		// Find the module (child project) in every EAR
		Iterator iter = applicationModuleStatusLst.iterator();
		// The same module can sit in several EARs, so every EAR is scanned and all matches
		// collected rather than stopping at the first.
		while (iter.hasNext())
		{
			ProjectStatus earStatusItem = (ProjectStatus)iter.next();
			List childProjectLst = earStatusItem.getChildProjectLst();
			if (childProjectLst != null)
			{
				Iterator childIter = childProjectLst.iterator();
				while (childIter.hasNext())
				{
					ProjectStatus nextItem = (ProjectStatus)childIter.next();
					// Module entries match on their query key, unlike EAR entries, which match on
					// the resource name.
					if (onModuleProject.equals(nextItem.getQueryKey()))
						foundProjects.add(nextItem);
				}
			}
		}
	}
	return foundProjects;
}
/**
 * Set the status of an EAR project if it exists in the cache.
 */
void setEarProjectStatus(String onEarProject, byte newStatus)
{
	ProjectStatus item = getEarProjectStatusItem(onEarProject);
	if (item != null)
	{
		// Logs the status before it is replaced, not the new one.
		Logger.println(1, this, "setEarProjectStatus()", "Setting EAR project status: " + " project=" + item.getProject() + ", status=" + item.getStatus());
		item.setStatus(newStatus);
	}
}
/**
 * Sets whether the first matching module project needs a restart.
 */
void setModuleIsRestartNeeded(String onModuleProject, boolean isRestartNeeded)
{
	List projectStatusItems = getModuleProjectStatusItem(onModuleProject);
	ProjectStatus projectFound = null;
	Iterator iter = projectStatusItems.iterator();
	// Only the first EAR holding the module is changed; its copies in other EARs keep their flag.
	while ((projectFound == null) && iter.hasNext())
		projectFound = (ProjectStatus)iter.next();
	
	if (projectFound != null)
		projectFound.setIsRestartNeeded(isRestartNeeded);
}
/**
 * Sets the status associated with a particular module project in the given EAR
 */
void setModuleProjectStatus(String onModuleProject, byte newStatus)
{
	List projectStatusItems = getModuleProjectStatusItem(onModuleProject);
	// Never null, so this check always passes.
	if (projectStatusItems != null)
	{
		Iterator iter = projectStatusItems.iterator();
		// Set the status for all found project status items
		while (iter.hasNext())
		{
			ProjectStatus item = (ProjectStatus)iter.next();
			// Logs the old status of each item before it is overwritten.
			Logger.println(1, this, "setModuleProjectStatus()", "Setting project status: project=" + item.getProject() + ", status=" + item.getStatus());
			item.setStatus(newStatus);
		}
	}
}
}
