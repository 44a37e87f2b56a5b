package com.ibm.etools.systems.core.edit;

import java.io.File;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.subsystems.IRemoteFile;

/**
 * A remote file the editor's "get" command inserts: copied into a local file of its own (in the
 * remote edit project's folder .get) that the command reads.
 */
public class SystemEditorGetFileActionRemoteFile {

	private final IRemoteFile remote;
	private final File local;

	public SystemEditorGetFileActionRemoteFile(IRemoteFile remote) {
		this(remote, ".get"); //$NON-NLS-1$
	}

	protected SystemEditorGetFileActionRemoteFile(IRemoteFile remote, String folder) {
		this.remote = remote;
		File dir = new File(SystemRemoteEditManager.getDefault().getRemoteEditProjectAbsolutePath(), folder);
		local = new File(dir, remote.getName());
	}

	/** Copies the remote file to the local file; the subsystem's exception when that failed. */
	public void download(Shell shell) throws Exception {
		local.getParentFile().mkdirs();
		remote.getParentRemoteFileSubSystem().download(remote, local);
	}

	/** The local copy. */
	public File getLocalResource() {
		return local;
	}
}
