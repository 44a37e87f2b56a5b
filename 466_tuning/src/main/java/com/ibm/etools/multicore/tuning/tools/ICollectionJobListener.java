package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;

/**
 * This is used to monitor jobs as they execute, and record interesting state transitions in the model.
 *
 */
public interface ICollectionJobListener {

	/**
	 * Update the job's state to a new value.
	 * @param newState the new state to which the collection job should be updated.
	 */
	public void updateState(ActivityState newState);

	/**
	 * Hand a message to the collection job.
	 * @param message A new state message.
	 */
	public void message(CollectionMessage message);
}
