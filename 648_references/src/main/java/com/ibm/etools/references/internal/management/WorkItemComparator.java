/*
 * Sorts work items by ascending type, so type 1 against type 3 returns -2 and type 1 comes first.
 */
package com.ibm.etools.references.internal.management;

import java.util.Comparator;

public class WorkItemComparator implements Comparator<CreateOrUpdateMarkersJob.WorkItem>
{
	public int compare(CreateOrUpdateMarkersJob.WorkItem o1, CreateOrUpdateMarkersJob.WorkItem o2)
	{
		return o1.type - o2.type;
	}
}
