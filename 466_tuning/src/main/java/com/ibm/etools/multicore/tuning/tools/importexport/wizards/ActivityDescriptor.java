/*
 * Holds a fixed name, activity type and data context id, set once by the constructor and only read
 * back through getters.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

public class ActivityDescriptor {

	private final String _name;
	private final String _activityType;
	private final String _dataContextId;
	
	/**
	 * Arguments are stored as passed, so any null is kept and returned unchanged.
	 */
	public ActivityDescriptor(String name, String activityType, String dataContextId) {
		_name = name;
		_activityType = activityType;
		_dataContextId = dataContextId;
	}
	
	public String getName() {
		return _name;
	}

	public String getActivityType() {
		return _activityType;
	}

	public String getDataContextId() {
		return _dataContextId;
	}
	
}
