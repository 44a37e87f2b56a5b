/*
 * Hides projects that are not in the selected working set and passes every other element. With no
 * set selected, it passes everything. filter takes one snapshot of the set's elements for a whole
 * batch, so select need not fetch them for each element.
 */
package com.ibm.etools.mft.navigator.workingsets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.ui.IWorkingSet;

public class WorkingSetFilter extends ViewerFilter
{
	private IWorkingSet fWorkingSet = null;
	private IAdaptable[] fCachedWorkingSet = null;
	
	
	public IWorkingSet getWorkingSet()
	{
		return fWorkingSet;
	}

	public void setWorkingSet(IWorkingSet workingSet)
	{
		fWorkingSet = workingSet;
	}

	
	@Override
	public boolean select(Viewer viewer, Object parent, Object element)
	{
		if (fWorkingSet == null)
		{
			return true;
		}
		// Only projects are tested; folders, files and other elements always pass.
		if (element instanceof IProject)
		{
			IAdaptable[] workingSet= fCachedWorkingSet;
			// Outside a filter call the cache is null, so the elements are fetched fresh, as
			// happens when select is called from isFiltered.
			if (fCachedWorkingSet == null)
			{
				workingSet= fWorkingSet.getElements();
			}
			IProject project= (IProject) element;
			for (int i= 0; i < workingSet.length; i++)
			{
				IProject wsProject;
				// A Java project entry is compared through its underlying project. Any other entry
				// is treated as a project.
				if (workingSet[i] instanceof IJavaProject)
				{
					wsProject= ((IJavaProject) workingSet[i]).getProject();
				}
				else
				{
					wsProject= (IProject) workingSet[i];
				}
				if (wsProject.equals(project))
				{
					return true;
				}
			}
			return false;
		}
		return true;
	}
	

	@Override
	public Object[] filter(Viewer viewer, Object parent, Object[] elements)
	{						
		Object[] filteredProjects = (Object[]) null;
		if (fWorkingSet != null)
		{
			// The snapshot lives only while super.filter calls select for each element. The
			// finally block clears it even on an exception, so later select calls never see stale
			// contents.
			fCachedWorkingSet = fWorkingSet.getElements();
		}	
		
		try
		{ 			
			 return super. filter(viewer, parent, elements);
		}
		finally
		{
			fCachedWorkingSet = null;		
		}
	}
	
}
