// Stand-in for the application server's batch job simulator (com.ibm.websphere.batch, the maker's runtime, not served).
package com.ibm.websphere.batch;

import java.util.Properties;

/**
 * Runs a batch job outside the server. The job's xJCL is found through the system property
 * com.ibm.websphere.batch.simulator.xjcldir. The simulator runtime is not part of this build, so
 * running a job reports that it is missing.
 */
public class BatchSimulator {

	public BatchSimulator() {
	}

	/** Runs the job described by the xJCL directory and the given properties (null: none). */
	public void run(Properties props) throws Exception {
		throw new UnsupportedOperationException("the WebSphere batch simulator runtime is not available"); //$NON-NLS-1$
	}
}
