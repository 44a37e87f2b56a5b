/*
 * Orders working sets by name using a Collator for the default locale, which gives
 * locale-sensitive ordering; it is used to sort the recent-set menu entries.
 */
package com.ibm.etools.mft.navigator.workingsets;

import java.text.Collator;
import java.util.Comparator;

import org.eclipse.ui.IWorkingSet;

public class WorkingSetComparator implements Comparator
{
	private Collator fCollator;
	
	
	public WorkingSetComparator()
	{
		super();
		fCollator = Collator.getInstance();
	}
	
	@Override
	public int compare(Object arg0, Object arg1)
	{
		String name1 = null;
		String name2 = null;
		
		// An argument that is not a working set leaves its name null.
		if (arg0 instanceof IWorkingSet)
		{			
			name1= ((IWorkingSet)arg0).getName();
		}
		if (arg1 instanceof IWorkingSet)
		{
			name2= ((IWorkingSet)arg1).getName();
		}
		return fCollator.compare(name1, name2);
	}
}
