package com.ibm.etools.mft.bar.cmdline.jobs;

/**
 * Callback that will be called by BuildJobListener to notify that auto build
 * is completed.
 * 
 */
public interface AutoBuildJobCompletedCallback {
	
	/**
	 * Gets called by BuildJobListener to notify that auto build just completed.
	 */
	void autoBuildCompleted();

}
