package com.ibm.etools.mft.navigator.workingsets;

/**
 * Access to the navigator's active working set for code outside the navigator.
 */
public class WorkingSetHelper {

	private static final WorkingSetHelper fInstance = new WorkingSetHelper();

	private WorkingSetHelper() {
	}

	public static WorkingSetHelper getInstance() {
		return fInstance;
	}

	/**
	 * Clears the navigator's active working set, as choosing all resources in its combo does.
	 * Does nothing when the navigator view has not been created.
	 */
	public void deactivateActiveWorkingSet() {
		WorkingSetActionGroup actionGroup = WorkingSetActionGroup.getInstance();
		if (actionGroup != null && actionGroup.getWorkingSet() != null) {
			actionGroup.setWorkingSet(null, true);
		}
	}
}
