/*
 * Adds a context-menu group to the synchronize page with two actions for conflicting changes. Both
 * actions run a PushableSyncOperation with confirmation on: one with kind PUSH and one with kind
 * PULL.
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
 * Contributes the override actions for conflicts to the synchronize page context menu: push the
 * local file over the remote changes, or copy the remote file over the local changes. Both ask
 * first.
 */
public class PushableOverrideActionGroup extends SynchronizePageActionGroup {

	/**
	 * Id of the menu group; it is used both to create the group and to append both actions to it.
	 */
	private static final String OVERRIDE_MENU = "com.ibm.etools.pushable.ui.sync.override"; //$NON-NLS-1$

	public void initialize(ISynchronizePageConfiguration configuration) {
		super.initialize(configuration);
		// Created before the appends that target it.
		configuration.addMenuGroup(ISynchronizePageConfiguration.P_CONTEXT_MENU, OVERRIDE_MENU);
		// Appended in this order, so the push override appears above the local override.
		appendToGroup(ISynchronizePageConfiguration.P_CONTEXT_MENU, OVERRIDE_MENU,
				new OverrideAction(configuration, PushableUINLS.Action_Push_Override_Title, PushableSyncOperation.PUSH));
		appendToGroup(ISynchronizePageConfiguration.P_CONTEXT_MENU, OVERRIDE_MENU,
				new OverrideAction(configuration, PushableUINLS.Action_Override_Local_Title, PushableSyncOperation.PULL));
	}

	private static class OverrideAction extends SynchronizeModelAction {
		/**
		 * PUSH or PULL, passed unchanged to the operation.
		 */
		private final int kind;

		OverrideAction(ISynchronizePageConfiguration configuration, String text, int kind) {
			super(text, configuration);
			this.kind = kind;
		}

		protected FastSyncInfoFilter getSyncInfoFilter() {
			// Overriding applies only to conflicts, where both sides have changed.
			return new FastSyncInfoFilter.SyncInfoDirectionFilter(SyncInfo.CONFLICTING);
		}

		protected SynchronizeModelOperation getSubscriberOperation(ISynchronizePageConfiguration configuration,
				IDiffElement[] elements) {
			// Confirmation is on, so shouldRun shows the overwrite dialog before anything is
			// replaced.
			return new PushableSyncOperation(configuration, elements, kind, true);
		}
	}
}
