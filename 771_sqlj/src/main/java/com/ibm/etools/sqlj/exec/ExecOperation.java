package com.ibm.etools.sqlj.exec;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Runs an external command (the SQLJ translator in its own JVM) and passes what it writes to its
 * standard output and error to a text printer.
 */
public class ExecOperation {

	/**
	 * Runs the command with the given environment (null: this process's) in the given working
	 * directory (null: this process's), waits for it and for all of its output, and returns its
	 * exit code.
	 */
	public static int executeCmd(String[] cmd, String[] envp, File dir, ITextPrinter output) throws CoreException {
		try {
			Process process = Runtime.getRuntime().exec(cmd, envp, dir);
			ProcessReader out = new ProcessReader(process.getInputStream(), output);
			ProcessReader err = new ProcessReader(process.getErrorStream(), output);
			int rc = process.waitFor();
			while (out.isAlive() || err.isAlive())
				Thread.sleep(20);
			return rc;
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.sqlj", IStatus.ERROR, e.getMessage(), e)); //$NON-NLS-1$
		} catch (InterruptedException e) {
			throw new CoreException(new Status(IStatus.CANCEL, "com.ibm.etools.sqlj", IStatus.CANCEL, e.getMessage(), e)); //$NON-NLS-1$
		}
	}
}
