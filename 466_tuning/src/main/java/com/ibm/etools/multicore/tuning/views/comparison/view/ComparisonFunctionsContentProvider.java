/*
 * Feeds a tree viewer with comparison rows. Top-level CompositeDelta items come from an
 * ActivityHotspotsDeltaCollection, and each expands to ResourceData children drawn from its
 * common, base-only and second-only lists. Three flags, set through the setters, choose which of
 * those lists getChildren merges, and by default only the common entries appear. hasChildren looks
 * only at the common list.
 */
package com.ibm.etools.multicore.tuning.views.comparison.view;

import com.ibm.etools.multicore.tuning.views.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.comparison.ResourceData;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider for comparison between 2 hotspot tables 
 *
 */
public class ComparisonFunctionsContentProvider implements IStructuredContentProvider, ITreeContentProvider{
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	/**
	 * Flags read by getChildren on every call; only commons are included until a setter changes
	 * them.
	 */
	private boolean _showCommon = true;
	private boolean _showBaseOnly = false;
	private boolean _showSecondOnly = false;

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 * returns elements for the top level of the TreeViewer, CompositeDelta objects
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		//The top level is CompositeDelta, this will be the objects below the top level
		if (inputElement instanceof ActivityHotspotsDeltaCollection) {
			ArrayList<CompositeDelta> deltas = ((ActivityHotspotsDeltaCollection) inputElement).getDeltas();
			// A null or empty delta list yields an empty array rather than null.
			if (deltas == null || deltas.size() == 0) {
				return new Object[0];
			}
			
			return deltas.toArray(); 
		} else if (inputElement instanceof CompositeDelta) {
			// A CompositeDelta given directly as input shows its filtered children as the top
			// level.
			return getChildren((CompositeDelta)inputElement);
		}
		
		return new Object[0];
	}

	@Override
	public void dispose() { }

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 * The children are the FunctionDelta in CompositeDelta
	 */
	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof CompositeDelta)
		{
			// Lists are appended in the order commons, base-only, second-only, and null lists are
			// skipped. For example, with all flags on, 2 commons and 1 second-only entry give 3
			// children in that order.
			List<ResourceData> all = new ArrayList<ResourceData>(); 
			List<ResourceData> commons = ((CompositeDelta)parentElement).getCommons();
			List<ResourceData> baseOnly = null;
			List<ResourceData> secondOnly = null;
			
			if (_showCommon && commons != null)
				all.addAll(commons);
			if (_showBaseOnly) {
				baseOnly = ((CompositeDelta)parentElement).getBaseOnly();
				if (baseOnly != null)
					all.addAll(baseOnly);
			}
			if (_showSecondOnly) {
				
				secondOnly = ((CompositeDelta)parentElement).getSecondOnly();
				if (secondOnly != null)
					all.addAll(secondOnly);
			}
			// An empty merge, or a parent that is not a CompositeDelta, returns a fresh empty
			// array.
			if (all.size() != 0)
				return all.toArray();
		}
		
		return new Object[0];
	}

	@Override
	public Object getParent(Object element) {
		// Parents are not tracked, so every element reports null.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 * a CompositeDelta has children if it has common functions
	 */
	@Override
	public boolean hasChildren(Object element) {
		// Decides by the common list alone, whatever the show flags are set to.
		if (element  instanceof CompositeDelta){
			List<ResourceData> commons = ((CompositeDelta)element).getCommons();
			if (commons != null && commons.size() > 0 ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param shouldShowCommon 
	 */
	public void setShowCommon(Boolean shouldShowCommon) {
		// The Boolean argument is unboxed here, so passing null throws NullPointerException.
		_showCommon = shouldShowCommon;
	}

	/**
	 * @param shouldShowBaseOnly
	 */
	public void setShowBaseOnly(Boolean shouldShowBaseOnly) {
		_showBaseOnly = shouldShowBaseOnly;
	}

	/**
	 * @param shouldShowSecondOnly
	 */
	public void setShowSecondOnly(Boolean shouldShowSecondOnly) {
		_showSecondOnly = shouldShowSecondOnly;
	}
	

}
