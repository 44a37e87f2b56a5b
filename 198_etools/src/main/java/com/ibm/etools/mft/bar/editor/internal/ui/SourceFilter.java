package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.util.WMQIConstants;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filters the source projects list
 */
public class SourceFilter extends ViewerFilter implements WMQIConstants
{
	
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// The list of source projects for which the bar editor is created
	ArrayList srcProjectList;
	
	/**
	 * The constructor is passed the srcProjectList that is already computed. 
	 * @param srcProjectList ArrayList
	 */	
	public SourceFilter(ArrayList srcProjectList)
	{
		// The caller's list is kept by reference, so addProjects and removeProject change that
		// same list.
		this.srcProjectList = srcProjectList;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 * Projects pass only if they are in the source project list.
	 * All other elements always pass.
	 */	
	public boolean select(Viewer viewer, Object parentElement, Object element)
	{
		if (element instanceof IProject)
		{
			IProject project = (IProject) element;
			if (this.srcProjectList.contains(project))
				return true;
			else
				return false;
		}
		else
			return true;
	}	

	/**
	 * Add an array of projects to the source projects selection.
	 * @param list, Collection 
	 * @return boolean, true if the list has been added successfully, false otherwise 
	 */	
	public boolean addProjects( Collection list)
	{
		// An empty collection is always contained, so it returns false and adds nothing.
		if (this.srcProjectList.containsAll(list))
			return false;
		// at least one of the objects has not been added, add all of them
		else
		{
			// addAll appends every element of the collection, including ones already in the list.
			this.srcProjectList.addAll(list);
		}
		return true;
	}
	
	/**
	 * Remove an array of projects from the source projects selection.
	 * @param list, Collection 
	 * @return boolean, true if all projects of the list are in the selection (nothing is removed then),
	 *         false otherwise after removing those that are present
	 */	
	public boolean removeProject (Collection list)
	{
		// An empty collection is contained too, so the result is true and nothing is removed.
		if (this.srcProjectList.containsAll(list))
		{
			return true;
		}
		// Removes every occurrence of each project in the collection.
		srcProjectList.removeAll(list);
		return false;
	}	
}
