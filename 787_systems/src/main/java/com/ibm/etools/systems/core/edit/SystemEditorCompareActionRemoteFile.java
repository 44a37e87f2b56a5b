package com.ibm.etools.systems.core.edit;

import com.ibm.etools.systems.subsystems.IRemoteFile;

/**
 * A remote file the editor's "compare" command compares with: copied into a local file of its own
 * (in the remote edit project's folder .compare).
 */
public class SystemEditorCompareActionRemoteFile extends SystemEditorGetFileActionRemoteFile {

	public SystemEditorCompareActionRemoteFile(IRemoteFile remote) {
		super(remote, ".compare"); //$NON-NLS-1$
	}
}
