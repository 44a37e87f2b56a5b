package com.ibm.etools.mft.debug.flow.breakpoints;

import com.ibm.etools.mft.debug.flow.utils.FlowDebugUtils;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Keeps flow breakpoints in a list with a marker-to-breakpoint map, and drops entries when their
 * markers are removed from the workspace.
 */
public class FlowPointManager implements IResourceChangeListener {

	/**
	 * The list of flowpoints, created lazily by <code>getFlowpoints0</code>.
	 * Modifications to flowpoints occur in <code>addFlowpoint</code> and
	 * <code>removeFlowpoint</code>. <code>getFlowpoints</code> returns a copy
	 * of the list as an array.
	 * 
	 * @see #addFlowpoint(AbstractFlowBreakpoint)
	 * @see #removeFlowpoint(AbstractFlowBreakpoint)
	 */
	private Vector fFlowpoints = null;

	/**
	 * Maps <code>IMarker</code>s to flowpoints. This map allows quick lookup of
	 * the flowpoint associated with a particular <code>IMarker</code>.
	 */
	private HashMap fMarkersToFlowpoints = new HashMap(10);

	/**
	 * Visitor for processing resource changes
	 */
	private static FlowpointManagerVisitor fgVisitor;

	/**
	 * Temp breakpoints are kept only here, apart from the main list, so getFlowpoints never
	 * returns them.
	 */
	private Hashtable fMarkersToTempBreakpoint = new Hashtable(10);

	public void startup() throws CoreException {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);

	}

	public void shutdown() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);

	}

	public AbstractFlowBreakpoint[] getFlowpoints() {
		Vector bps = getFlowpoints0();
		// Returns a new array, so callers may change it without changing the manager.
		return (AbstractFlowBreakpoint[]) bps.toArray(new AbstractFlowBreakpoint[bps
				.size()]);
	}

	protected void setFlowpoints(Vector FlowPoints) {
		fFlowpoints = FlowPoints;
	}

	public AbstractFlowBreakpoint getFlowpoint(IMarker marker) {
		getFlowpoints0();
		AbstractFlowBreakpoint fp = (AbstractFlowBreakpoint) fMarkersToFlowpoints
				.get(marker);
		// Returns null when no breakpoint is registered for the marker.
		return fp == null ? null : fp;
	}

	public boolean isRegistered(AbstractFlowBreakpoint flowpoint) {
		return getFlowpoints0().contains(flowpoint);
	}

	/**
	 * Returns the local list of flowpoints, lazily instantiated.
	 * 
	 * @return list of flowpoints
	 */
	private Vector getFlowpoints0() {
		if (fFlowpoints == null) {
			setFlowpoints(new Vector(10));
		}
		return fFlowpoints;
	}

	public synchronized void addFlowpoint(AbstractFlowBreakpoint flowpoint)
			throws CoreException {
		// Duplicates are ignored, so adding the same breakpoint twice leaves one entry and one map
		// key.
		if (!getFlowpoints0().contains(flowpoint)) {
			getFlowpoints0().add(flowpoint);
			fMarkersToFlowpoints.put(flowpoint.getMarker(), flowpoint);
		}
	}

	/**
	 * Removes an existing flowpoint and deletes its marker.
	 * 
	 * @see #addFlowpoint(AbstractFlowBreakpoint)
	 * @exception CoreException
	 *                Exception thrown if removing the flowpoint fails.
	 */
	public synchronized void removeFlowpoint(AbstractFlowBreakpoint flowpoint)
			throws CoreException {

		// Map entry removal and marker deletion happen only if the breakpoint was in the list, so
		// removing an unknown breakpoint does nothing.
		if (getFlowpoints0().remove(flowpoint)) {
			fMarkersToFlowpoints.remove(flowpoint.getMarker());
			flowpoint.getMarker().delete();
		}

	}

	/**
	 * Returns whether the list of flowpoints has been created.
	 * 
	 * @return boolean
	 */
	protected boolean isRestored() {
		if (fFlowpoints != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see IResourceChangeListener#resourceChanged(IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		// Changes are ignored until the list exists, so no breakpoint gets removed before any is
		// added.
		if (!isRestored()) {
			return;
		}
		// visit the delta finding all added or removed flowpoint markers
		IResourceDelta delta = event.getDelta();
		if (delta != null) {
			try {
				// One visitor instance is created lazily and shared by all managers.
				if (fgVisitor == null) {
					fgVisitor = new FlowpointManagerVisitor();
				}
				delta.accept(fgVisitor);
			} catch (CoreException e) {
				FlowDebugUtils.logError(0,
						"Unable to process resource change", e); //$NON-NLS-1$

			}
		}
	}

	/**
	 * Visitor for checking for flowpoint marker changes.
	 */
	class FlowpointManagerVisitor implements IResourceDeltaVisitor {

		public boolean visit(IResourceDelta delta) {
			if (delta == null) {
				return false;
			}
			IMarkerDelta[] markers = delta.getMarkerDeltas();
			for (int i = 0; i < markers.length; i++) {
				IMarkerDelta markerDelta = markers[i];
				// Only markers that subclass the breakpoint marker type are looked at; changes to
				// other markers are skipped.
				if (markerDelta.isSubtypeOf(AbstractFlowBreakpoint.BREAKPOINT_MARKER)) {
					switch (markerDelta.getKind()) {
					case IResourceDelta.ADDED:
						handleAddFlowpoint(delta, markerDelta.getMarker(),
								markerDelta);
						break;
					case IResourceDelta.REMOVED:
						handleRemoveFlowpoint(markerDelta.getMarker(),
								markerDelta);
						break;
					}
				}
			}
			// Returning true goes on to child resources so markers anywhere in the tree are found.
			return true;
		}

		/**
		 * A marker has been added. Nothing is done here.
		 * 
		 * @param delta
		 *            the delta
		 * @param marker
		 *            the marker
		 * @param markerDelta
		 *            the marker delta
		 */
		protected void handleAddFlowpoint(IResourceDelta delta, IMarker marker,
				IMarkerDelta markerDelta) {

		}

		/**
		 * A marker has been removed. If it belongs to a registered flowpoint,
		 * remove that flowpoint from this manager.
		 * 
		 * @param marker
		 *            the marker
		 * @param delta
		 *            the marker delta
		 */
		protected void handleRemoveFlowpoint(IMarker marker,
				IMarkerDelta delta) {
			AbstractFlowBreakpoint flowpoint = getFlowpoint(marker);
			if (flowpoint != null) {
				try {
					// removeFlowpoint deletes the marker too; here it is already gone, and any
					// failure is only logged so the rest of the delta is still visited.
					removeFlowpoint(flowpoint);
				} catch (CoreException e) {
					FlowDebugUtils.logError(0,
							"Unable to remove FlowPoint", e); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * @param tempFlowBreakpoint
	 */
	public synchronized void addTempBreakpoint(
			AbstractFlowBreakpoint tempFlowBreakpoint) {

		fMarkersToTempBreakpoint.put(tempFlowBreakpoint.getMarker(),
				tempFlowBreakpoint);

	}

	/**
	 * @param tempFlowBreakpoint
	 */
	public synchronized void removeTempBreakpoint(
			AbstractFlowBreakpoint tempFlowBreakpoint) throws CoreException {

		// Unlike removeFlowpoint, this deletes the marker even when the breakpoint was never
		// added.
		fMarkersToTempBreakpoint.remove(tempFlowBreakpoint.getMarker());
		tempFlowBreakpoint.getMarker().delete();
	}

	public AbstractFlowBreakpoint[] getTempBreakpoints() {

		ArrayList breakpoints = new ArrayList();

		Enumeration faultsEnum = fMarkersToTempBreakpoint.elements();
		while (faultsEnum.hasMoreElements()) {
			Object element = faultsEnum.nextElement();

			// Map values are only put by addTempBreakpoint, so this check only guards the cast.
			if (element instanceof AbstractFlowBreakpoint) {
				breakpoints.add(element);
			}

		}

		return (AbstractFlowBreakpoint[]) breakpoints
				.toArray(new AbstractFlowBreakpoint[breakpoints.size()]);

	}
}
