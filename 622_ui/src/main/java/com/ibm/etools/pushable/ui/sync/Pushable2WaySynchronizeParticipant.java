package com.ibm.etools.pushable.ui.sync;

import com.ibm.etools.pushable.sync.PushableSyncInfo;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.internal.ui.synchronize.SyncInfoModelElement;
import org.eclipse.team.ui.synchronize.ISynchronizeModelElement;

/**
 * Participant of a plain two-way compare of a local resource with its remote resource (Compare
 * With): the change is shown without a direction and without a common ancestor.
 */
public class Pushable2WaySynchronizeParticipant extends PushableSynchronizeParticipant {

	protected void locateBaseContents(ISynchronizeModelElement element, CompareConfiguration config,
			IProgressMonitor monitor) throws TeamException {
		SyncInfo syncInfo = (SyncInfo) ((IAdaptable) element).getAdapter(SyncInfo.class);
		if (syncInfo instanceof PushableSyncInfo)
			((PushableSyncInfo) syncInfo).setDirectional(false);
		if (element instanceof SyncInfoModelElement)
			((SyncInfoModelElement) element).setAncestor(null);
	}
}
