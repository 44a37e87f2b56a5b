/*
 * Adds its own group to the synchronize page's context menu and puts a single Mark as Merged
 * action in it. The action handles conflicting changes only and runs a MERGE PushableSyncOperation
 * on them.
 */
package com.ibm.etools.pushable.ui.sync;

import com.ibm.etools.pushable.ui.internal.PushableUINLS;

import org.eclipse.compare.structuremergeviewer.IDiffElement;
import org.eclipse.team.core.synchronize.FastSyncInfoFilter;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.ui.synchronize.ISynchronizePageConfiguration;
import org.eclipse.team.ui.synchronize.SynchronizeModelAction;
import org.eclipse.team.ui.synchronize.SynchronizeModelOperation;
import org.eclipse.team.ui.synchronize.SynchronizePageActionGroup;

/**
 * Contributes Mark as Merged to the synchronize page context menu: a conflict whose local file
 * already holds the remote changes becomes an outgoing change.
 */
public class PushableMergeActionGroup extends SynchronizePageActionGroup {

	/**
	 * Id of the menu group; it is used both to create the group and to place the action in it.
	 */
	private static final String MERGE_MENU = "com.ibm.etools.pushable.ui.sync.merge"; //$NON-NLS-1$

	public void initialize(ISynchronizePageConfiguration configuration) {
		super.initialize(configuration);
		// The group has to exist before appendToGroup can put an action in it.
		configuration.addMenuGroup(ISynchronizePageConfiguration.P_CONTEXT_MENU, MERGE_MENU);
		appendToGroup(ISynchronizePageConfiguration.P_CONTEXT_MENU, MERGE_MENU, new MarkAsMergedAction(configuration));
	}

	private static class MarkAsMergedAction extends SynchronizeModelAction {
		MarkAsMergedAction(ISynchronizePageConfiguration configuration) {
			super(PushableUINLS.Action_Mark_as_Merged_Title, configuration);
		}

		protected FastSyncInfoFilter getSyncInfoFilter() {
			// Only conflicting changes are handed to the operation.
			return new FastSyncInfoFilter.SyncInfoDirectionFilter(SyncInfo.CONFLICTING);
		}

		protected SynchronizeModelOperation getSubscriberOperation(ISynchronizePageConfiguration configuration,
				IDiffElement[] elements) {
			// No confirmation: merging only stores the remote contents as the new base and leaves
			// the local file untouched.
			return new PushableSyncOperation(configuration, elements, PushableSyncOperation.MERGE, false);
		}
	}
}
