/*
 * Orders tuning model tree elements. Two resource model elements sort by creation date. Two of the
 * four root kinds sort by a fixed rank. Any other pair uses the default sorter.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import com.ibm.etools.multicore.tuning.model.IResourceTuningModelElement;
import com.ibm.etools.multicore.tuning.model.SessionRoot;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class TuningModelViewerSorter extends ViewerSorter {
	/**
	 * Keys are exact classes, because the lookup uses getClass(); a subclass of a root class gets
	 * no rank.
	 */
	private static final Map<Class, Integer> _mapClassToRanking = new HashMap<Class, Integer>();

	static {
		_mapClassToRanking.put(LaunchConfigurationRoot.class, new Integer(0));
		_mapClassToRanking.put(SessionRoot.class, new Integer(1));
		_mapClassToRanking.put(ImportRoot.class, new Integer(2));
		_mapClassToRanking.put(ArchiveRoot.class, new Integer(3));
	}

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		if (e1 instanceof IResourceTuningModelElement
				&& e2 instanceof IResourceTuningModelElement) {
			IResourceTuningModelElement element1 = (IResourceTuningModelElement) e1;
			IResourceTuningModelElement element2 = (IResourceTuningModelElement) e2;
			// Oldest comes first.
			return element1.getDateCreated().compareTo(element2.getDateCreated());
		}
		Integer e1Rank = _mapClassToRanking.get(e1.getClass());
		Integer e2Rank = _mapClassToRanking.get(e2.getClass());

		// If only one of the pair has a rank, the default comparison is used. For example,
		// SessionRoot (1) against ArchiveRoot (3) gives a negative result, so the session root is
		// shown first.
		if (e1Rank != null && e2Rank != null) {
			return e1Rank.compareTo(e2Rank);
		} else
			return super.compare(viewer, e1, e2);
	}
}
