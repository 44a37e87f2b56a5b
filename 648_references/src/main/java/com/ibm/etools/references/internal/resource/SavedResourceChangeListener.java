/*
 * Replays the changes the workspace recorded while the indexer was not running. The delta is
 * collected with DeltaCollector just like live changes, and the batch is handed to the reference
 * manager together with the monitor given at construction.
 */
package com.ibm.etools.references.internal.resource;

import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.management.ReferenceManager;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Takes in the resource changes made while the links indexer was not running, from the saved
 * state of the workspace.
 */
public class SavedResourceChangeListener implements IResourceChangeListener {

	private final IProgressMonitor monitor;

	public SavedResourceChangeListener(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		// Without a delta there is nothing to replay.
		if (delta == null) {
			return;
		}
		DeltaCollector collector = new DeltaCollector();
		try {
			delta.accept(collector);
		}
		catch (CoreException e) {
			// The error is logged and no partial batch is sent.
			Logger.log(e.getStatus());
			return;
		}
		if (!collector.changes.isEmpty()) {
			// The manager is looked up when the event arrives rather than held in a field, and the
			// stored monitor travels with the request.
			ReferenceManager.getReferenceManager().requestChangeAnalysis(collector.changes, monitor);
		}
	}
}
