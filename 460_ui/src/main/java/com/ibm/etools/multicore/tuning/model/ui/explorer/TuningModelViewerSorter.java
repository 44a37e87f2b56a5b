/*
 * Orders sibling nodes in the tuning explorer: two resource tuning model elements by creation
 * date, the four ranked root types by a fixed rank, and everything else by the default
 * ViewerSorter comparison.
 */
package com.ibm.etools.multicore.tuning.model.ui.explorer;

import com.ibm.etools.multicore.tuning.model.IResourceTuningModelElement;
import com.ibm.etools.multicore.tuning.model.SessionRoot;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class TuningModelViewerSorter extends ViewerSorter
{

	/**
	 * Lookup uses the exact runtime class, so a subclass of a ranked root gets no rank;
	 * MigrationRoot has no entry and falls to super.compare.
	 */
	private static final Map<Class<?>, Integer> _mapClassToRanking;

    static
	{
		_mapClassToRanking = new HashMap<Class<?>, Integer>();		
        _mapClassToRanking.put(LaunchConfigurationRoot.class, new Integer(0));
        _mapClassToRanking.put(SessionRoot.class, new Integer(1));
        _mapClassToRanking.put(ImportRoot.class, new Integer(2));
        _mapClassToRanking.put(ArchiveRoot.class, new Integer(3));
    }
	
	@Override
	public int compare(Viewer viewer, Object e1, Object e2)
	{
		if (e1 instanceof IResourceTuningModelElement && e2 instanceof IResourceTuningModelElement)
		{
			IResourceTuningModelElement element1 = (IResourceTuningModelElement)e1;
			IResourceTuningModelElement element2 = (IResourceTuningModelElement)e2;
			// Earlier creation dates sort first; both elements must return a non-null date.
			return element1.getDateCreated().compareTo(element2.getDateCreated());
		}
		else {
		    Integer e1Rank = _mapClassToRanking.get(e1.getClass());
	        Integer e2Rank = _mapClassToRanking.get(e2.getClass());
	        
	        // Only when both sides are ranked: SessionRoot (1) against ArchiveRoot (3) gives a
	        // negative result, so sessions sit above the archive. If only one side is ranked, both
	        // go to super.compare.
	        if (e1Rank != null && e2Rank != null)
	        {
	            return e1Rank.compareTo(e2Rank);
	        }
	        else {
	            return super.compare(viewer, e1, e2);
	       }
		}
	}

}
