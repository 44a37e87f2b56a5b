/*
 * Defines a synchronize-view action that acts on outgoing changes and runs a PushableSyncOperation
 * in push mode on them. SynchronizeModelAction uses the filter to choose which selected elements
 * count, then asks for the operation to run on those elements.
 */
package com.ibm.etools.pushable.ui.sync;

import com.ibm.etools.pushable.ui.internal.PushableUINLS;

import org.eclipse.compare.structuremergeviewer.IDiffElement;
import org.eclipse.team.core.synchronize.FastSyncInfoFilter;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.ui.synchronize.ISynchronizePageConfiguration;
import org.eclipse.team.ui.synchronize.SynchronizeModelAction;
import org.eclipse.team.ui.synchronize.SynchronizeModelOperation;

/**
 * Pushes the selected outgoing changes to their remote resources.
 */
public class PushChangesAction extends SynchronizeModelAction {

	public PushChangesAction(ISynchronizePageConfiguration configuration) {
		super(PushableUINLS.Action_Push_Title, configuration);
	}

	protected FastSyncInfoFilter getSyncInfoFilter() {
		// A direction filter matches only the exact direction, so incoming and conflicting
		// elements are left out of the push.
		return new FastSyncInfoFilter.SyncInfoDirectionFilter(SyncInfo.OUTGOING);
	}

	protected SynchronizeModelOperation getSubscriberOperation(ISynchronizePageConfiguration configuration,
			IDiffElement[] elements) {
		// The PUSH constant picks the push mode of PushableSyncOperation.
		return new PushableSyncOperation(configuration, elements, PushableSyncOperation.PUSH, false);
	}
}
