/*
 * Launches a WebSphere 6.1 application client under the profiler. After launchSetup runs, it takes
 * a working copy of the configuration and fills in the trace host and port, the main type, the
 * working directory, the program arguments and VM arguments that end with an explicit -classpath
 * option. It then hands that working copy to the profiling Java application delegate, which
 * performs the actual launch.
 */
package com.ibm.etools.pd.server.util.was.v61.launching;

import com.ibm.ws.ast.st.v61.ui.internal.client.ApplicationClientLaunchConfiguration;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileJavaApplicationDelegate;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;

/**
 * WebSphere 6.1 client delegate. Hands the resolved launch settings to the
 * profiling Java application delegate.
 */
@SuppressWarnings("restriction")
public class ProfileWebSphere61AppClientDelegate extends ApplicationClientLaunchConfiguration {

	@SuppressWarnings({ "unchecked", "deprecation" })
	public void launch(ILaunchConfiguration config, String mode,
			ILaunch launch, IProgressMonitor monitor) throws CoreException {
		launchSetup(config, monitor);
		ILaunchConfigurationWorkingCopy wc = config.getWorkingCopy();

		wc.setAttribute("org.eclipse.hyades.trace.ui.ATTR_HOSTNAME", "localhost");
		wc.setAttribute("org.eclipse.hyades.trace.ui.ATTR_PORT", 10002);

		// A null working directory leaves workingDirName null, and that null is what gets stored
		// as the working directory attribute.
		File workingDir = verifyWorkingDirectory(config);
		String workingDirName = null;
		if (workingDir != null) {
			workingDirName = workingDir.getAbsolutePath();
		}
		wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME,
				verifyMainTypeName(config));
		wc.setAttribute(
				IJavaLaunchConfigurationConstants.ATTR_WORKING_DIRECTORY,
				workingDirName);
		wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, getProgramArguments(config).trim());
		// Classpath entries each get a trailing separator, and bootpath entries follow them joined
		// without one; for example, classpath [a, b] and bootpath [c] give "a:b:c" on Unix.
		StringBuffer buf = new StringBuffer();
		String[] classPathEntries = getClasspath(config);
		if (classPathEntries != null) {
			for (int i = 0; i < classPathEntries.length; i++) {
				buf.append(classPathEntries[i]);
				buf.append(File.pathSeparatorChar);
			}
		}
		String[] bootPathEntries = getBootpath(config);
		if (bootPathEntries != null && bootPathEntries.length > 0) {
			for (int i = 0; i < bootPathEntries.length - 1; i++) {
				buf.append(bootPathEntries[i]);
				buf.append(File.pathSeparatorChar);
			}
			buf.append(bootPathEntries[bootPathEntries.length - 1]);
		}
		// Quoting the joined path keeps entries that contain spaces together as one VM argument.
		String classPath = new StringBuffer("-classpath \"").append(buf.toString().trim()).append('"').toString();
		wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS,
				getVMArguments(config).trim() + " " + classPath);

		// The unsaved working copy is passed, so the attributes set above reach the profiling
		// delegate without changing the stored configuration.
		ProfileJavaApplicationDelegate delegate = new ProfileJavaApplicationDelegate();
		delegate.launch(wc, mode, launch, monitor);
	}
}
