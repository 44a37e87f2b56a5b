// Stand-in for the maker's Health Center client API (com.ibm.java.diagnostics.healthcenter.api), the
// maker's library: a connection to a Health Center agent that collects profiling data.
package com.ibm.java.diagnostics.healthcenter.api;

import java.io.File;
import java.io.IOException;

public interface HealthCenter {
	/** Forgets the data collected so far. */
	void resetData();

	/** Saves the data collected so far to a file. */
	void saveData(File file) throws IOException;

	/** Stops collecting and closes the connection. */
	void endMonitoring();
}
