package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import java.io.File;

/**
 * Runs VARPG when requested from a particular View Action
 * 
 */
public class VARPGRunner {
	private String exe;
	private ProjectFile prj;
	private String[] parms;

	/**
	 * Constructs a VARPGRunner object
	 * 
	 * @param executable
	 *            the VARPG function to run
	 * @param prjFile
	 *            the selected project for this action
	 * @param args
	 *            extra parameters passed to the executable, or null
	 */
	public VARPGRunner(String executable, ProjectFile prjFile, String[] args) {
		exe = executable;
		prj = prjFile;
		parms = args;
	}

	/**
	 * Runs this VARPGRunner
	 */
	public void run() {
		// Every failure, including a missing install location or a failed launch, is swallowed, so
		// callers get no signal.
		try {
			String[] envVars;
			String productInstall = VARPGPlugin.getPlugin().getWDTInstallLocation();

			// Ensures a trailing separator so the executable name and system folder can be
			// concatenated directly.
			if (!productInstall.endsWith(File.separator)) {
				productInstall = productInstall.concat(File.separator);
			}

			// Add VARPG location to path
			envVars = new String[1];
			String pathVar = System.getProperty("java.library.path"); //$NON-NLS-1$
			// The child gets only this one variable, a PATH with the install's system folder put
			// in front of the JVM library path. For example, an install at C:\V gives
			// path=C:\V\system;<library path>.
			envVars[0] = new StringBuffer("path=").append(productInstall).append("system;").append(pathVar).toString(); //$NON-NLS-1$ //$NON-NLS-2$

			// See if a parm list exists
			int parmCount = 0;
			if (parms != null) {
				parmCount = parms.length;
			}

			// See if a project file exists
			int fileCount = 0;
			if (prj != null) {
				fileCount = 1;
			}

			// Array will hold executable, the project, and any parms
			String[] cmd = new String[1 + fileCount + parmCount];
			cmd[0] = productInstall.concat(exe);
			if (fileCount > 0) {
				// Build the full project path in cmd[1], adjusting it in place
				// instead of building it again.
				cmd[1] = prj.getParent().getName();
				if (!cmd[1].endsWith(File.separator)) {
					cmd[1] = cmd[1].concat(File.separator);
				}
				cmd[1] = cmd[1].concat(prj.getName());
			}

			// Parms are the last users of the cmd array
			for (int i = (1 + fileCount); i < ((1 + fileCount) + parmCount); i++) {
				cmd[i] = parms[i - (1 + fileCount)];
			}

			// The process is started and not waited on. Its exit status and output are ignored.
			Runtime.getRuntime().exec(cmd, envVars);

		} catch (Exception ignore) {
			// ignore: if external exe could not be started
		}
	}

}
