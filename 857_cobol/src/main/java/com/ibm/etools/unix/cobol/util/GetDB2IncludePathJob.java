/*
 * Background job that finds the db2ls tool on the project's remote host, runs it, and adds an
 * include directory for each installation it reports to the project's copybook locations. run
 * first resolves the project's remote folder and its command subsystem and stops unless that
 * subsystem is connected. It then looks for db2ls in /usr/local/bin and falls back to /usr/bin.
 * queryDB2IncludePath builds the path list, and updateProject merges it into the existing
 * locations.
 */
package com.ibm.etools.unix.cobol.util;

import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.model.SimpleCommandOperation;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * This class is used to find the location of /usr/{local/}bin/db2ls and then run it to determine the DB2 include path,
 * which is added to the project's copybook locations
 *
 */
public class GetDB2IncludePathJob extends Job {

	/**
	 * Stays null until run reaches the query, so getDB2IncludePath returns null for a job that
	 * stopped early.
	 */
	private String[] _db2IncludePath;
	private IProject _project;

	public GetDB2IncludePathJob(IProject project)
	{
		super("Get DB2 Include Path");
		// Marks this as a system job, which the workbench does not show in the progress UI.
		setSystem(true);

		_project = project;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor)
	{
		IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(_project);

		IRemoteFile remoteFile = (IRemoteFile)mgr.getRemoteObjectForResource(_project, monitor);

		IRemoteCmdSubSystem cmdss = RemoteCommandHelpers.getCmdSubSystem(remoteFile.getHost());
		// A disconnected host ends the job with a cancel status and makes no attempt to connect.
		if (!cmdss.isConnected()) {
			return Status.CANCEL_STATUS;
		}

		IRemoteFileSubSystem fileSubSystem = remoteFile.getParentRemoteFileSubSystem();

		IRemoteFile db2lsFile = null;
		try {
			db2lsFile = fileSubSystem.getRemoteFileObject("/usr/local/bin/db2ls", monitor);

			if (!db2lsFile.exists()) {
				db2lsFile = fileSubSystem.getRemoteFileObject("/usr/bin/db2ls", monitor);
				if (!db2lsFile.exists()) {
					return Status.CANCEL_STATUS;
				}
			}
		}
		catch (SystemMessageException e)
		{
			return Status.CANCEL_STATUS;
		}

		// exists so run it from the shell
		_db2IncludePath = queryDB2IncludePath(db2lsFile.getAbsolutePath(), cmdss);

		updateProject();

		return Status.OK_STATUS;
	}

	private void updateProject()
	{
		// Existing locations keep their order, and found paths are appended only when missing. For
		// example, existing ["/a"] and found ["/a", "/opt/x/include/cobol_a"] give ["/a",
		// "/opt/x/include/cobol_a"].
		String[] existingPaths = ProjectUtil.getCopybookLocationMetadata(_project);

		List<String> combinedList = new ArrayList<String>();

		for (int i = 0; i < existingPaths.length; i++) {
			combinedList.add(existingPaths[i]);
		}

		for (int j = 0; j < _db2IncludePath.length; j++) {
			String path = _db2IncludePath[j];

			if (!combinedList.contains(path)) {
				combinedList.add(path);
			}
		}

		String[] finalPaths = combinedList.toArray(new String[combinedList.size()]);
		ProjectUtil.setCopybookLocationMetadata(_project, finalPaths);

	}

	public String[] getDB2IncludePath()
	{
		return _db2IncludePath;
	}
	private String[] queryDB2IncludePath( String db2ls, IRemoteCmdSubSystem cmdss)
	{
		List<String> db2Paths = new ArrayList<String>();
		// The output is piped through grep so that only lines containing a slash come back.
		String lvlCmd = db2ls + " | grep /";
		SimpleCommandOperation simpleCommandOp = new SimpleCommandOperation(cmdss, null, false);
		try {
			simpleCommandOp.runCommand(lvlCmd, true);

			List<String> db2BasePaths = new ArrayList<String>();
			String line = simpleCommandOp.readLine(true);
			int numBlanks = 0;
			// Reading stops at the end of the output or after the third blank line in total, since
			// numBlanks is never reset.
			while (line != null && numBlanks < 3)
			{
				if (line.startsWith("/")) {

					// Lines that contain the db2ls path itself, such as an echo of the command,
					// are skipped. Otherwise the first space-separated token is the install base,
					// so "/opt/x 1" gives "/opt/x".
					if (!line.contains(db2ls)) {
						String[] tokens = line.split(" ");
						db2BasePaths.add(tokens[0]);
					}
				}

				line = simpleCommandOp.readLine(true);
				if (line != null) {

					line = line.trim();

					if (line.length() == 0) {
						numBlanks++;
					}
				}
			}

			// Each base gets /include/cobol_a appended, so "/opt/x" becomes
			// "/opt/x/include/cobol_a".
			if (db2BasePaths.size() > 0) {
				for (int i = 0; i < db2BasePaths.size(); i++) {

					String includePath = db2BasePaths.get(i) + "/include/cobol_a";
					db2Paths.add(includePath);
				}
			}
		}
		catch (Exception exc)
		{
			// ignore this command failed
		}

		// The list is filled only after reading finishes, so any exception during the command
		// returns an empty array.
		return db2Paths.toArray(new String[db2Paths.size()]);
	}
}
