package com.ibm.etools.multicore.tuning.model;

/**
 * Persisted in activity.props through PropertyConverter.ACTIVITY_STATE.
 */
public enum ActivityState {

	/**
	 * The activity has been created, but has not been run.
	 */
	NEW,
	
	/**
	 * The activity is running.
	 */
	RUNNING,
	
	/**
	 * The activity has completed successfully.
	 */
	COMPLETE,
	
	/**
	 * The activity has completed one execution but is set to repeat for another.
	 */
	REPEATING,
	
	/**
	 * The activity has completed one execution and is waiting for the trigger on
	 * the next run.
	 */
	WAITING,

	/**
	 * The activity failed in the middle of its run.
	 */
	FAILED
}
