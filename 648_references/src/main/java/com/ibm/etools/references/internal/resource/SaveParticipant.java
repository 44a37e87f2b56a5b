package com.ibm.etools.references.internal.resource;

import com.ibm.etools.references.management.ReferenceManager;

import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;

/**
 * Takes part in saving the workspace: the links database is written out, and the workspace keeps
 * the changes made from now on, so the next start only indexes those.
 */
public class SaveParticipant implements ISaveParticipant {

	public void prepareToSave(ISaveContext context) {
		// nothing to prepare
	}

	public void saving(ISaveContext context) {
		if (context.getKind() == ISaveContext.FULL_SAVE) {
			ReferenceManager manager = ReferenceManager.getReferenceManager(false);
			if (manager != null && !manager.isShutdown()) {
				manager.getDatabase().drainCache(false);
				manager.getDatabase().joinPendingWrites();
			}
		}
		context.needDelta();
	}

	public void doneSaving(ISaveContext context) {
		// nothing kept from earlier saves
	}

	public void rollback(ISaveContext context) {
		// nothing to undo
	}
}
