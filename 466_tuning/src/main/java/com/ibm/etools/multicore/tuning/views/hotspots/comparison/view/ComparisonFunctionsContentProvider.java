/*
 * A tree content provider for the hotspot comparison view. At the top level it lists the composite
 * deltas of an ActivityHotspotsDeltaCollection. Each composite's children are its resource
 * entries, filtered by three show flags. getChildren reads the flags on every call, so a setter's
 * change takes effect the next time the viewer asks for children.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ActivityHotspotsDeltaCollection;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.CompositeDelta;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.ResourceData;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ComparisonFunctionsContentProvider implements IStructuredContentProvider, ITreeContentProvider{

	public final static String copyright = "(c) Copyright IBM Corp 2011."; // $NON-NLS
	
	/**
	 * By default only entries common to both activities are shown. Base-only and second-only
	 * entries stay hidden until their flags are set.
	 */
	private boolean _showCommon = true;
	private boolean _showBaseOnly = false;
	private boolean _showSecondOnly = false;
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
    public Object[] getElements(Object inputElement) {  
		// A collection input yields its composite deltas. A null or empty list yields an empty
		// array.
		if(inputElement instanceof ActivityHotspotsDeltaCollection)
		{
			ArrayList<CompositeDelta> deltas = ((ActivityHotspotsDeltaCollection)inputElement).getDeltas();
			
			if(deltas == null || deltas.size() == 0)
				return new Object[0];
			else
				return deltas.toArray();
		}
		else if (inputElement instanceof CompositeDelta)
		{
			// A single composite delta used as input shows its filtered children directly at the
			// top level.
			return getChildren((CompositeDelta)inputElement);
		}
		else {
			return new Object[0];
		}
	}

    public void dispose() {
    	// no-op.
    }
 
    public void inputChanged(Viewer aViewer, Object oldInput, Object newInput) {
    	// no-op.
    }

	@Override
	public Object[] getChildren(Object parentElement) {
		// Children are concatenated in a fixed order: commons, then base-only, then second-only,
		// and a null list is skipped. For example, with commons and second-only enabled, two
		// commons and one second-only entry give three children, commons first.
		if(parentElement instanceof CompositeDelta)
		{
			ArrayList<ResourceData> all;
			all = new ArrayList<ResourceData>();
			
			ArrayList<ResourceData> commons;
			ArrayList<ResourceData> baseOnly = null;
			ArrayList<ResourceData> secondOnly = null;
			
			commons = ((CompositeDelta)parentElement).getCommons();
			if(_showCommon && commons != null){
				all.addAll(commons);
			}
			if(_showBaseOnly){
				baseOnly = ((CompositeDelta)parentElement).getBaseOnly();
				if(baseOnly != null){
					all.addAll(baseOnly);
				}
			}
			if(_showSecondOnly){
				secondOnly = ((CompositeDelta)parentElement).getSecondOnly();
				if(secondOnly != null){
					all.addAll(secondOnly);
				}
			}
			if(all.size() != 0){
				return all.toArray();
			}
		}

		// Both non-composite elements and an empty filtered list end here.
		return new Object[0];
	}

	@Override
	public Object getParent(Object element) {
		// No parent is reported for any element.
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		// Only composite deltas with common entries are expandable.
		if(element instanceof CompositeDelta){
			ArrayList<ResourceData> commons = ((CompositeDelta)element).getCommons();
			if(commons != null && commons.size()>0)
				return true;
		}
		return false;
	}
	
	/**
	 * The Boolean argument is auto-unboxed, so passing null throws NullPointerException. The same
	 * applies to the two setters below.
	 */
	public void setShowCommon(Boolean shouldShowCommon){
		_showCommon = shouldShowCommon;
	}
	
	public void setShowBaseOnly(Boolean shouldShowBaseOnly){
		_showBaseOnly = shouldShowBaseOnly;
	}
	
	public void setShowSecondOnly(Boolean shouldShowSecondOnly){
		_showSecondOnly = shouldShowSecondOnly;
	}
    
}
