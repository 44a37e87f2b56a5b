/*
 * Handles live workspace change events: the delta is turned into ResourceChange entries by
 * DeltaCollector, and any non-empty batch is passed to the manager for analysis. Events without a
 * delta, or arriving after the manager has shut down, are ignored.
 */
package com.ibm.etools.references.internal.resource;

import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.management.InternalReferenceManager;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;

/**
 * Hands the workspace's resource changes to the links indexer.
 */
public class ResourceChangeListener implements IResourceChangeListener {

	private final InternalReferenceManager manager;

	public ResourceChangeListener(InternalReferenceManager manager) {
		this.manager = manager;
	}

	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		// Once the manager is shut down, changes are dropped instead of queued.
		if (delta == null || manager.isShutdown()) {
			return;
		}
		DeltaCollector collector = new DeltaCollector();
		try {
			delta.accept(collector);
		}
		catch (CoreException e) {
			Logger.log(e.getStatus());
			// A failed walk is logged and nothing is requested, not even the changes collected
			// before the failure.
			return;
		}
		if (!collector.changes.isEmpty()) {
			if (Logger.SHOULD_TRACE_RESOURCE_DELTA) {
				Logger.trace(Logger.Category.RESOURCE_DELTA, "Resource changes: " + collector.changes); //$NON-NLS-1$
			}
			// The batch goes with a null monitor, whereas the saved-state listener passes its own.
			manager.requestChangeAnalysis(collector.changes, null);
		}
	}
}
