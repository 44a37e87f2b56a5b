/*
 * Written for this build: the callback BuildJobListener/BuildJobWaiter/JobHelper call when the
 * automatic builds have completed (as 209_bar's com.ibm.etools.mft.bar.cmdline.jobs one).
 */
package com.ibm.etools.mft.bar.jobs;

public interface AutoBuildJobCompletedCallback {

	void autoBuildCompleted();

}
