package com.ibm.etools.pd.ras.util;

import java.util.List;

/**
 * Asks the user what the resource state validator cannot decide alone.
 */
public interface ResourceStateValidatorPresenter {
	/** The UI context (a Shell) of the workspace's validate-edit call. */
	Object getValidateEditContext();

	/**
	 * Whether the files changed on disk since they were read may be written over.
	 * @param files of IFile
	 */
	boolean promptForInconsistentFileOverwrite(List files);
}
