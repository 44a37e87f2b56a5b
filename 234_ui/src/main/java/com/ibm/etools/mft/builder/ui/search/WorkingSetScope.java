/*
 * A search scope limited to the given working sets: membership is decided by a filter built from
 * those sets, and the description joins the set names for display.
 */
package com.ibm.etools.mft.builder.ui.search;

import com.ibm.etools.mft.uri.workingset.WorkingSetFilter;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IWorkingSet;

public class WorkingSetScope implements ISymbolSearchScope
{
	private final WorkingSetFilter workingSetFilter;
	private String description;

	public WorkingSetScope(IWorkingSet[] workingSets)
	{
		workingSetFilter = new WorkingSetFilter(workingSets);
		// A name list is built only when the first entry is non-null; later null entries are
		// skipped, so sets [A, null, B] give "A, B".
		if (workingSets != null && workingSets.length > 0 && workingSets[0] != null)
		{
			StringBuffer str = new StringBuffer();
			str.append(workingSets[0].getName());
			for(int i = 1; i < workingSets.length; i++)
			{
				if (workingSets[i] != null)
				{
					str.append(", "); //$NON-NLS-1$
					str.append(workingSets[i].getName());
				}
			}
			description = str.toString();
		}
		else
		{
			description = "Working Set"; //$NON-NLS-1$
		}
	}

	@Override
	public boolean encloses(IResource resource)
	{
		return workingSetFilter.filterPlatformUri(resource);
	}

	@Override
	public String getDescription()
	{
		return description;
	}

}
