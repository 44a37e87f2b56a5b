/*
 * Builds a zip of PA tool files for one platform and encoding, given directly or taken from a
 * ToolConnection on a host. create makes a temporary directory with a "pa-tools" subfolder and
 * runs an environment command. It then runs a file-creation command that uses that environment,
 * and zips the subfolder to the output file. Each step runs only if the one before succeeded, and
 * progress is split 10/40/50. The temporary directory is deleted in a finally block.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.api.ToolPlatform;
import com.ibm.etools.multicore.tuning.remote.miner.tools.ZipUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.core.model.IHost;

public class ToolExportCreator {

	private final File _zipfile;
	private final ToolPlatform _platform;
	private final String _encoding;

	public ToolExportCreator(final File outputFile, ToolPlatform platform, String encoding) {
		_zipfile = outputFile;
		_platform = platform;
		_encoding = encoding;
	}

	/**
	 * A ToolConnection is opened only to read the platform and encoding; an unsupported host
	 * throws ToolException.
	 */
	public ToolExportCreator(final File outputFile, IHost host) throws ToolException {
		_zipfile = outputFile;
		ToolConnection connection = new ToolConnection(host);
		_platform = connection.getPlatform();
		_encoding = connection.getDefaultEncoding();
	}

	/**
	 * Returns false when the folder cannot be made or a command reports failure, and no zip is
	 * written then. An IOException propagates after cleanup.
	 */
	public boolean create(IProgressMonitor monitor) throws IOException {
		boolean status = false;
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		IToolFile tmp = new LocalToolFile(System.getProperty("java.io.tmpdir")); //$NON-NLS-1$
		IToolFile top = null;
		try {
			top = tmp.createTmpDir("tools-"); //$NON-NLS-1$
			IToolFile scripts = top.getChild("pa-tools"); //$NON-NLS-1$
			if (!scripts.mkdirs()) {
				return false;
			}
			IToolCommandMessageListener listener = new ToolCommandMessageListener();
			ToolStatus cmdStatus = new ToolStatus(true);

			// Create files to copy
			IToolCommand env = new EnvironmentToolCommand(top, scripts);
			// The file-creation command is built from env, so env must run first.
			cmdStatus = env.runCommand(listener, progress.newChild(10));
			if (cmdStatus.getStatus()) {
				IToolCommand cmd = new CreateFilesToolCommand(_platform, _encoding, env);
				cmdStatus = cmd.runCommand(listener, progress.newChild(40));
			}
			if (cmdStatus.getStatus()) {
				status = createZip(scripts, progress.newChild(50));
			}
		} finally {
			if (top != null) {
				top.deleteDirectory();
			}
		}
		return status;
	}

	/**
	 * Zips the scripts folder relative to its parent, so entry names start with its name. A
	 * nonzero status deletes the output file and returns false.
	 */
	private boolean createZip(IToolFile scripts, IProgressMonitor progress) throws IOException {
		OutputStream out = new BufferedOutputStream(new FileOutputStream(_zipfile));

		String entry = scripts.getName();
		File dir = new File(scripts.getParent().getAbsolutePath());
		int status = ZipUtil.createZip(out, dir, new String[] { entry }, progress);

		if (status != 0) {
			_zipfile.delete();
		}
		return (status == 0 ? true : false);
	}

}
