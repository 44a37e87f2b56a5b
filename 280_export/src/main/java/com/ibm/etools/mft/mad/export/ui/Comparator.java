package com.ibm.etools.mft.mad.export.ui;

import com.ibm.etools.mft.mad.export.MADExportPlugin;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;

import java.util.logging.Level;

import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts tree elements with the navigator's resource sorter.<br>
 * # make sure to pass in the tree viewer to the comparator's constructor
 */
public class Comparator implements java.util.Comparator
{

	Viewer fViewer = null;

	public Comparator(Viewer viewer)
	{
		super();

		fViewer = viewer;
	}

	/**
	 * Returns 0 when either argument is null or the sorter throws, so such pairs count as equal.
	 */
	public int compare(Object a, Object b)
	{
		int rc = 0;
		if (a != null && b != null)
			try
			{
				rc = new ResourceSorter(0).compare(fViewer, a, b);
			}
			catch (Exception e)
			{
				// Sorting failures are only logged at FINE and do not stop the sort.
				MADExportPlugin.getLogger().log(Level.FINE, e.getLocalizedMessage(), e);
			}
		return rc;
	}
}
