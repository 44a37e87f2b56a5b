package com.ibm.etools.struts.index.webtools.indexing;

import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;

/**
 * Takes part in saving the workspace for the Struts module indexer: the workspace keeps the
 * resource changes made from each save on, so at the next start the indexer replays them from its
 * saved state instead of rebuilding the whole index.
 */
public class IndexerSaveParticipant implements ISaveParticipant {

	public void prepareToSave(ISaveContext context) {
		// nothing to prepare
	}

	public void saving(ISaveContext context) {
		context.needDelta();
	}

	public void doneSaving(ISaveContext context) {
		// nothing kept from earlier saves
	}

	public void rollback(ISaveContext context) {
		// nothing to undo
	}
}
