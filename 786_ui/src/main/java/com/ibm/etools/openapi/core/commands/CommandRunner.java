package com.ibm.etools.openapi.core.commands;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jst.server.core.IJavaRuntime;
import org.eclipse.wst.server.core.IRuntime;

import com.ibm.etools.openapi.core.OpenAPICorePlugin;

/**
 * Runs a Java command line (for example "-jar codegen.jar generate ...") with the java executable of
 * the server runtime's VM, or of the workspace default VM when the runtime has none. The arguments
 * are joined by spaces into one command line, so callers quote paths themselves where needed.
 */
public class CommandRunner {

	private final List<String> args;
	private final String name;

	/**
	 * @param args the arguments after the java executable
	 * @param name the name of the command, used in the messages of the returned status
	 */
	public CommandRunner(List<String> args, String name) {
		this.args = args;
		this.name = name;
	}

	/** Runs the command and waits for it; OK when it exits with 0, an error holding its error output otherwise. */
	public IStatus run(IRuntime runtime) {
		IVMInstall vm = null;
		if (runtime != null) {
			IJavaRuntime javaRuntime = (IJavaRuntime) runtime.loadAdapter(IJavaRuntime.class, null);
			if (javaRuntime != null) {
				vm = javaRuntime.getVMInstall();
			}
		}
		if (vm == null) {
			vm = JavaRuntime.getDefaultVMInstall();
		}
		String java = "java"; //$NON-NLS-1$
		if (vm != null && vm.getInstallLocation() != null) {
			File bin = new File(vm.getInstallLocation(), "bin"); //$NON-NLS-1$
			File exe = new File(bin, "java.exe"); //$NON-NLS-1$
			java = (exe.isFile() ? exe : new File(bin, "java")).getAbsolutePath(); //$NON-NLS-1$
			if (java.indexOf(' ') >= 0 && File.separatorChar == '\\') {
				java = "\"" + java + "\""; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		StringBuilder cmd = new StringBuilder(java);
		for (String arg : args) {
			cmd.append(' ').append(arg);
		}
		try {
			Process process = Runtime.getRuntime().exec(cmd.toString());
			process.getOutputStream().close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ByteArrayOutputStream err = new ByteArrayOutputStream();
			Thread outReader = drain(process.getInputStream(), out);
			Thread errReader = drain(process.getErrorStream(), err);
			int exit = process.waitFor();
			outReader.join();
			errReader.join();
			if (exit == 0) {
				return Status.OK_STATUS;
			}
			return new Status(IStatus.ERROR, OpenAPICorePlugin.PLUGIN_ID,
					name + " exited with code " + exit + ": " + err.toString().trim()); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (IOException e) {
			return new Status(IStatus.ERROR, OpenAPICorePlugin.PLUGIN_ID, name + " could not be run", e); //$NON-NLS-1$
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return new Status(IStatus.CANCEL, OpenAPICorePlugin.PLUGIN_ID, name + " was interrupted", e); //$NON-NLS-1$
		}
	}

	private static Thread drain(final InputStream in, final ByteArrayOutputStream to) {
		Thread t = new Thread(new Runnable() {
			public void run() {
				byte[] buf = new byte[4096];
				try {
					for (int n; (n = in.read(buf)) > 0;) {
						to.write(buf, 0, n);
					}
				} catch (IOException e) {
					// the process ended
				}
			}
		});
		t.start();
		return t;
	}
}
