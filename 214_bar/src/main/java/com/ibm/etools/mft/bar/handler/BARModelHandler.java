package com.ibm.etools.mft.bar.handler;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Default empty handler
 */
public class BARModelHandler {
	/**
	 * Returns "" as the version
	 * 
	 * @param inputStream
	 * @return
	 */
	public String getVersion(InputStream inputStream) {
		// The empty string tells callers no version was found; getAppLibVersion passes it through
		// unchanged.
		return "";
	}

	/**
	 * Returns false
	 * 
	 * @param project
	 * @return
	 */
	public boolean isConnectorProject(IProject project) {
		return false;
	}

	/**
	 * Returns false
	 * 
	 * @param archive
	 * @return
	 */
	public boolean isBrokerArchiveStale(IFile archive) {
		return false;
	}

	/**
	 * Does nothing
	 */
	public void waitForAutoBuild() {
		// nothing to do
	}

	/**
	 * Returns false
	 * 
	 * @return
	 */
	public boolean isBuildSupported() {
		// Callers get false here whenever no handler is contributed through the extension point.
		return false;
	}
}
