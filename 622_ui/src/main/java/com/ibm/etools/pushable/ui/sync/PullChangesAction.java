/*
 * A synchronize-page action that applies only to incoming changes. It runs a PULL
 * PushableSyncOperation on them without asking first.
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
 * Copies the remote contents of the selected incoming changes over their local files.
 */
public class PullChangesAction extends SynchronizeModelAction {

	public PullChangesAction(ISynchronizePageConfiguration configuration) {
		super(PushableUINLS.Action_Copy_Local_Title, configuration);
	}

	protected FastSyncInfoFilter getSyncInfoFilter() {
		// Only the incoming sync infos in the selection reach the operation; outgoing and
		// conflicting ones are filtered out.
		return new FastSyncInfoFilter.SyncInfoDirectionFilter(SyncInfo.INCOMING);
	}

	protected SynchronizeModelOperation getSubscriberOperation(ISynchronizePageConfiguration configuration,
			IDiffElement[] elements) {
		// No confirmation: an incoming change has no local edits that the copy could overwrite.
		return new PushableSyncOperation(configuration, elements, PushableSyncOperation.PULL, false);
	}
}
