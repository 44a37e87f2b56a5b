package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.tools.ICollectionJobListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A listener for import messages
 */
final class ImportListener implements ICollectionJobListener {
	/**
	 * The list of collected messages from the import job.
	 */
	protected List<CollectionMessage> messages = new ArrayList<CollectionMessage>();

	/**
	 * State changes are ignored; this listener only gathers messages.
	 */
	@Override
	public void updateState(ActivityState newState) {

	}

	@Override
	public void message(CollectionMessage message) {
		// Messages accumulate in arrival order and the list is never cleared here.
		messages.add(message);
	}
}
