/*
 * Scheduling rule that keeps indexing jobs apart when they touch the same container: each rule
 * holds a primary container plus optional secondary folders, and two rules conflict when any
 * container of one equals a container of the other.
 */
package com.ibm.etools.remote.search.ui.actions;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.runtime.jobs.ISchedulingRule;

public class IndexingRule implements ISchedulingRule 
{
	private Vector<ContainerObject> _containers = new Vector<ContainerObject>();
		
	public IndexingRule(ContainerObject container, ContainerObject[] secondaryFolders)
	{
		_containers.add(container);
		if (secondaryFolders != null) _containers.addAll(Arrays.asList(secondaryFolders));
	}
	
	public boolean contains(ISchedulingRule rule) 
	{
		// Any other IndexingRule counts as contained, whatever containers it holds.
		if (rule instanceof IndexingRule) return true;
		return false;
	}

	public boolean isConflicting(ISchedulingRule rule) 
	{
		if (rule instanceof IndexingRule) 
		{
			Vector<ContainerObject> otherResource = ((IndexingRule) rule).getResource();
			
			for (int i=0; i < otherResource.size(); i ++)
			{
				ContainerObject obj = otherResource.get(i);
			
				if (_containers.contains(obj)) return true;
			}			
				
			return false;
		}
		
		return false;
	}
	
	public Vector<ContainerObject> getResource()
	{
		return _containers;
	}
}
