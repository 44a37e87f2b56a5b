package com.ibm.etools.iseries.remotebuild.util;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredSelection;

public class SelectionUtil
{
	
	
	/**
	 * Group a list of objects by their associated projects into pairs.
	 * @return A list of pairs, each pair contains a project and a list of objects for that project.
	 */
	public static List groupByProject(IStructuredSelection selection)
	{
		List projects = new Vector();
		
		AbstractISeriesProject lastProject = null;		
		List resources = null;
				
		Iterator iterator = selection.iterator();
		while(iterator.hasNext())
		{
			// Every selected element must be an AbstractISeriesResource, or the cast fails.
			AbstractISeriesResource resource = (AbstractISeriesResource) iterator.next();
			AbstractISeriesProject project = resource.getISeriesProject();
			
			// Only consecutive resources of the same project share a pair, so an unsorted
			// selection can give one project several pairs. Identity comparison is used. A null
			// first project adds no pair, and its resources are dropped.
			if (project != lastProject)
			{
				resources = new Vector();
				Object[] pair = new Object[2];
				pair[0] = project;
				pair[1] = resources;
				
				projects.add(pair);
				lastProject = project;
			}
			
			if (resources != null)
			{
				resources.add(resource);
			}
		}
		
		return projects;
	}
	
	
}
