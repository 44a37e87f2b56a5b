/*
 * Keeps the registry of flow markers: a Vector holds them in order, and a map from each IMarker to
 * its wrapper gives fast lookup. A separate table holds temporary breakpoints keyed by their
 * marker. Between startup and shutdown the manager listens to workspace resource changes. A shared
 * visitor walks each delta and unregisters the wrapper of any removed breakpoint-type marker.
 * Events are ignored until the flow point list has been created by its first access.
 */
package com.ibm.etools.mft.vfd.flow.breakpoints;

import com.ibm.etools.mft.vfd.flow.MFTUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * Manager class for Flow Points
 * 
 */
public class FlowPointManager implements IResourceChangeListener {
	/**
	 * Stays null until getFlowpoints0 first runs, and isRestored reads that null as nothing loaded
	 * yet.
	 */
	private Vector fFlowpoints = null;
	/**
	 * Static, so the visitor created on the first processed event is shared by every manager
	 * instance.
	 */
	private static FlowpointManagerVisitor fgVisitor;
	/**
	 * Kept in step with fFlowpoints by addFlowpoint and removeFlowpoint, keyed by each wrapper's
	 * marker.
	 */
	private HashMap fMarkersToFlowpoints = new HashMap(10);
	/**
	 * A Hashtable rejects null keys and values, so a temporary breakpoint whose marker is null
	 * cannot be stored.
	 */
	private Hashtable fMarkersToTempBreakpoint = new Hashtable(10);

	/**
	 * Registers <code>this</code> as a listener for marker (flowpoint) changes.
	 */
	public void startup() throws CoreException {
		IWorkspace space = ResourcesPlugin.getWorkspace();
		// Until this runs, resourceChanged is never called and marker deletions elsewhere leave
		// stale entries here.
		space.addResourceChangeListener(this);
	}

	/**
	 * Unregisters this listener from the resource workspace.
	 */
	public void shutdown() {
		IWorkspace space = ResourcesPlugin.getWorkspace();
		space.removeResourceChangeListener(this);
	}

	/**
	 * Returns registered flow points.
	 */
	public IFlowMarker[] getFlowpoints() {
		Vector breaks = getFlowpoints0();
		// Returns a new array, so callers can iterate it while points are added or removed.
		return (IFlowMarker[]) breaks.toArray(new IFlowMarker[breaks.size()]);
	}

	protected void setFlowpoints(Vector flowpoints) {
		fFlowpoints = flowpoints;
	}
	
	/**
	 * Returns registered flow point.
	 */
	public IFlowMarker getFlowpoint(IMarker marker) {
		// Called only for its side effect: creating the list makes isRestored true, and resource
		// events start being processed.
		getFlowpoints0();
		Object bp = fMarkersToFlowpoints.get(marker);
		return (bp == null)? null: (IFlowMarker)bp;
	}

	/**
	 * Returns whether the given breakpoint has been registered.
	 */
	public boolean isRegistered(IFlowMarker breakpoint) {
		return getFlowpoints0().contains(breakpoint);
	}

	/**
	 * Lazily creates the list with room for 10 entries.
	 */
	private Vector getFlowpoints0() { 
		if (fFlowpoints == null) {
			setFlowpoints(new Vector(10));
		}
		return fFlowpoints;
	}

	public synchronized void addFlowpoint(IFlowMarker flowpoint) throws CoreException {
		// Duplicates are found by equals through contains, and adding one is a no-op.
		if (getFlowpoints0().contains(flowpoint))
			return;
		getFlowpoints0().add(flowpoint);
		fMarkersToFlowpoints.put(flowpoint.getMarker(), flowpoint);
	}

	public synchronized void removeFlowpoint(IFlowMarker flowpoint) throws CoreException {
		// The marker is deleted only when the wrapper was registered, so a second call for the
		// same point does nothing.
		boolean removed = getFlowpoints0().remove(flowpoint);
		if (removed) {
			fMarkersToFlowpoints.remove(flowpoint.getMarker());
			flowpoint.getMarker().delete();
		}
	}

	public void removeAllFlowpoints() throws CoreException {
		// iterate over a copy, removeFlowpoint modifies the registered list
		Vector breakpoints = (Vector) getFlowpoints0().clone();
		// Iterates the copy, so removals do not shift the indices being walked.
		for (int i = 0; i < breakpoints.size(); i++) {
			IFlowBreakpoint point = (IFlowBreakpoint) breakpoints.get(i);
			removeFlowpoint(point);
		}
	}

	/**
	 * Linear scan that returns the first point whose XMI id equals the argument, or null when none
	 * matches.
	 */
	public IFlowMarker getFlowpoint(String xmiId) throws CoreException {
		Vector flowpoints = getFlowpoints0();
		for (Iterator itr = flowpoints.iterator(); itr.hasNext();) {
			IFlowMarker flowpoint = (IFlowMarker) itr.next();
			if (flowpoint.getXmiID().equals(xmiId)) {
				return flowpoint;
			}
		}
		return null;
	}
	
	  /**
	 * Returns whether breakpoints have been restored at startup
	 */
	protected boolean isRestored() {
		return fFlowpoints != null;
	}
	
	
	/**
	 * Processes marker changes in the given resource change event.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		// Before the list exists there is nothing to unregister, so the event is dropped.
		if (!isRestored()) {
			return;
		}
		IResourceDelta delta = event.getDelta();
		if (delta != null) {
			try {
				if (fgVisitor == null) {
					fgVisitor = new FlowpointManagerVisitor();
				}
				delta.accept(fgVisitor);
			} catch (CoreException e) {
				// Failures are logged instead of thrown, because a resource listener has no caller
				// to report to.
				MFTUtils.logError(IStatus.OK, "Unable to process resource change", e);
			}
		}
	}
	
	public synchronized void addTempBreakpoint(IFlowBreakpoint tmpBreakpoint) {
		// A later call with the same marker replaces the earlier entry.
		fMarkersToTempBreakpoint.put(tmpBreakpoint.getMarker(), tmpBreakpoint);
	}
	
	public synchronized void removeTempBreakpoint(IFlowBreakpoint tmpBreakpoint) throws CoreException {
		fMarkersToTempBreakpoint.remove(tmpBreakpoint.getMarker());
		// The marker is deleted even if it was never stored in the table.
		tmpBreakpoint.getMarker().delete();
	}
	
	public IFlowBreakpoint getTempBreakpoint(IFlowBreakpoint ldBreakpoint) {
		// Lookup uses the given breakpoint's marker, so any wrapper over the same marker finds the
		// stored temporary breakpoint.
		Object bp = fMarkersToTempBreakpoint.get(ldBreakpoint.getMarker());
		return (bp == null)? null: (IFlowBreakpoint)bp;
	}
	
	public IFlowBreakpoint[] getTempBreakpoints() {
		ArrayList arrayList = new ArrayList();
		// Hashtable enumeration order is unspecified, so the order of the returned array is too.
		for (Enumeration markers = fMarkersToTempBreakpoint.elements(); markers.hasMoreElements();) {
			Object tempBreakpoint = markers.nextElement();
			if (!(tempBreakpoint instanceof IFlowBreakpoint))
				continue;
			arrayList.add(tempBreakpoint);
		}
		return (IFlowBreakpoint[]) ((IFlowBreakpoint[]) arrayList.toArray(new IFlowBreakpoint[arrayList.size()]));
	}
	

	/**
	 * Visits marker change deltas.
	 */
	class FlowpointManagerVisitor implements IResourceDeltaVisitor {
		public boolean visit(IResourceDelta delta) {
			if (delta == null)
				return false;

			IMarkerDelta[] markers = delta.getMarkerDeltas();
			for (int i = 0; i < markers.length; i++) {
				IMarkerDelta markerDelta = markers[i];
				// Only markers whose type is or derives from the flow breakpoint type are handled,
				// and CHANGED deltas fall through the switch.
				if (markerDelta.isSubtypeOf(IFlowBreakpoint.BREAKPOINT_MARKER)) {
					switch (markerDelta.getKind()) {
						case IResourceDelta.ADDED:
							handleAddFlowpoint(delta, markerDelta.getMarker(), markerDelta);
							break;
						case IResourceDelta.REMOVED:
							handleRemoveFlowpoint(markerDelta.getMarker(), markerDelta);
							break;
					}
				}
			}
			return true;// return true to continue visiting children.
		}

		protected void handleAddFlowpoint(IResourceDelta delta, IMarker marker, IMarkerDelta markerDelta) {
		}

		protected void handleRemoveFlowpoint(IMarker marker, IMarkerDelta delta) {				
			// Markers that were never registered return null and are ignored.
			IFlowMarker flowpoint = FlowPointManager.this.getFlowpoint(marker);
			if (flowpoint != null) {
				try {
					FlowPointManager.this.removeFlowpoint(flowpoint);
				} catch (CoreException e) {
					// Logging here lets the visitor go on with the remaining marker deltas.
					MFTUtils.logError(IStatus.OK, "Unable to remove FlowPoint", e);
				}
			}
		}
	}
}
