// Stand-in for the maker's old web tooling FTP export (com.ibm.iwt.ftpexport), which no registry serves: the
// overwrite query of a publish that is also asked, after a file fails, whether the publish goes on.
package com.ibm.iwt.ftpexport;

import org.eclipse.ui.dialogs.IOverwriteQuery;

public interface IContinueQuery extends IOverwriteQuery {

	/** Answer of queryFileError: go on and ask no more about failed files. */
	String IGNOREALL = "IGNOREALL"; //$NON-NLS-1$

	/**
	 * Asks whether the publish goes on after the failure the message describes.
	 * @return YES (go on), NO (stop) or IGNOREALL (go on, ask no more)
	 */
	String queryFileError(String message);
}
