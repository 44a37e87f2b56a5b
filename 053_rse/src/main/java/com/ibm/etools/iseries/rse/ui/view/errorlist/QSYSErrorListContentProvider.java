/*
 * Supplies the error list table with problem markers of a single marker type found on the input
 * resource and its descendants, and keeps the table in step with workspace changes. inputChanged
 * moves the POST_CHANGE resource listener from the old input's workspace to the new one, and
 * dispose removes it. On each change event, processMarkers walks the resource delta tree and sorts
 * the marker deltas for the input file into additions, modifications and deletions. updateViewer
 * then applies those lists to the table on the display thread and asks the owning view part to
 * refresh and, after insertions, to re-insert its messages.
 */
package com.ibm.etools.iseries.rse.ui.view.errorlist;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class QSYSErrorListContentProvider implements IStructuredContentProvider, IResourceChangeListener {
	public static final String Copyright =  " ©  Copyright IBM Corporation 2002, 2007"; //$NON-NLS-1$

	private QSYSErrorListViewPart errorList;
	private TableViewer tableViewer;
	private IResource input;

	/**
	 * The viewer taken from the view part here is later replaced by the viewer passed to
	 * inputChanged.
	 */
	public QSYSErrorListContentProvider(QSYSErrorListViewPart errorList){
		this.errorList = errorList;
		tableViewer = errorList.getCurrentTableViewer();
	}
	
	/* implementing the IStructuredContentProvider interface */
	public Object[] getElements(Object inputElement) {
		// Searches the input and every descendant (DEPTH_INFINITE) for markers of exactly this
		// type, since includeSubtypes is false. Any failure, including an input that is not an
		// IResource, is logged and yields an empty array.
		try{
			return ((IResource)inputElement).findMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
		}
		catch (Exception e){
			IBMiRSEPlugin.logError("Can not get marker elements", e); //$NON-NLS-1$
		}
		return new Object[0];
	}

	/* implementing the IContentProvider interface */
	public void dispose() {
		if (input != null){
			input.getWorkspace().removeResourceChangeListener(this);
			input = null;
		}
	}
	
	/* implementing the IContentProvider interface */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Unregister from the old input's workspace first, so a listener is never left attached to
		// a resource the table no longer shows.
		if(input != null){
			input.getWorkspace().removeResourceChangeListener(this);
		}
		this.input = (IResource)newInput;
		if (input != null){
			input.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
		}		
		tableViewer = (TableViewer)viewer;
	}

	/* implementing the IResourceChangeListener interface */
	public void resourceChanged(IResourceChangeEvent event) {
		// These lists are filled on the notifying thread and read on the display thread; they are
		// final so the anonymous Runnable can capture them.
		final ArrayList<IMarker> additions = new ArrayList<IMarker>();
		final ArrayList<IMarker> modifications = new ArrayList<IMarker>();
		final ArrayList<Object> deletions = new ArrayList<Object>();
		
		IResourceDelta markerDelta = event.getDelta();		

		try {
			// If the input no longer exists, the lists stay empty and updateViewer changes
			// nothing.
			if (input.exists())
				processMarkers (markerDelta, additions, modifications, deletions);
		} catch (CoreException e) {
			IBMiRSEPlugin.logError("Error processing markers", e); //$NON-NLS-1$
			// On failure nothing is applied to the viewer, not even the changes gathered before
			// the exception.
			return;
		}
		
		// SWT widgets may only be touched on the display thread; syncExec also holds the resource
		// notification until the table is updated.
		tableViewer.getControl().getDisplay().syncExec(
			new Runnable() {
				public void run() {
					updateViewer(additions, modifications, deletions);
				}
			}
		);
	}
	
	private void processMarkers (IResourceDelta markerDelta, ArrayList<IMarker> additions, ArrayList<IMarker> modifications, ArrayList<Object> deletions) throws CoreException {
		IMarkerDelta[] markerDeltas = null;
		IResource resource = markerDelta.getResource();
		int type = markerDelta.getResource().getType();
	
		// Marker deltas are read only for the file that is the input; every other resource is just
		// traversed.
		if (type == IResource.FILE && resource.equals(this.input)){
			
			markerDeltas = markerDelta.getMarkerDeltas();

			Hashtable<Long, IMarker> table = new Hashtable<Long, IMarker>();
			IMarker currentMarker, oldMarker, marker;
			long currentId;

			// Builds a lookup of the markers currently on the input, keyed by marker id.
			Object[] markers = this.getElements(this.input);
			for (Object object : markers) {
				if (object instanceof IMarker) {
					currentMarker = (IMarker)object;
					long id = currentMarker.getId();
					table.put(id, currentMarker);
				}
			}
			
			// pass through all the marker deltas for this resource
			for (int i = 0; i < markerDeltas.length; i++) {
				IMarkerDelta	aMarkerDelta = markerDeltas[i];
				marker = aMarkerDelta.getMarker();
						
				currentId = marker.getId();
				
				if (table.contains(currentId))
					oldMarker = marker;
				else
					oldMarker = null;
															
				switch(aMarkerDelta.getKind()){
					case IResourceDelta.ADDED:
						// Added markers are queued only if their type matches the error list
						// marker type.
						if (checkType(marker)){
							additions.add(marker);
							if (oldMarker != null)
								deletions.add(oldMarker);
						}
						break;
					// Removed markers are queued without a type check.
					case IResourceDelta.REMOVED:
						deletions.add(marker);
						break;
					case IResourceDelta.CHANGED:					
						if (checkType(marker)){
							modifications.add(marker);
						}
						break;
				}
			}
		}
		// Recursion runs for every delta, so an input file nested as project, then folder, then
		// file is still reached.
		IResourceDelta[] resourceDeltas = markerDelta.getAffectedChildren();
		for (int i = 0; i < resourceDeltas.length; i++) {
			processMarkers(resourceDeltas[i], additions, modifications, deletions);
		}		
		
	}

	private Object getAlreadyInTable(IMarker marker){
		
		Object[] markers = this.getElements(this.input);
		for (int i = 0; i < markers.length; i++) {
			if (markers[i].equals(marker)){
				IBMiRSEPlugin.logInfo("QSYSErrorListContentProvider.getAlreadyInTable: marker found"); //$NON-NLS-1$
				return markers[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Exact string match, the same marker type that getElements searches for.
	 */
	private boolean checkType(IMarker marker) throws CoreException{
		return marker.getType().equals("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker"); //$NON-NLS-1$
	}
	
	private void updateViewer(ArrayList additions, ArrayList modifications, ArrayList deletions){
		boolean insert = false;
		boolean refresh = false;
		
		// remove deletions
		if (deletions.size() > 0){
			tableViewer.remove(deletions.toArray());
			refresh = true;
		}

		if (additions.size() > 0){
			ViewerSorter sorter = tableViewer.getSorter();
			// The sorter is detached while rows are added and then reattached, so ordering is
			// applied once by reattaching rather than on each add.
			tableViewer.setSorter(null);
			tableViewer.add(additions.toArray());
			tableViewer.setSorter(sorter);
			refresh = true;
			insert = true;
		}

		if (modifications.size() > 0){
			// A null property list makes the viewer refresh every label of the changed markers.
			tableViewer.update(modifications.toArray(), null);
			refresh = true;
		}
	
		if (refresh) errorList.refresh();

		// asyncExec queues the annotation work to run after this synchronous update returns,
		// instead of inside it.
		if (insert)
			tableViewer.getControl().getDisplay().asyncExec(
				new Runnable() {
					public void run() {
						errorList.clearExistingErrorAnnotations();
						errorList.autoInsertMessages();
					}
				}
			);
	}
}
