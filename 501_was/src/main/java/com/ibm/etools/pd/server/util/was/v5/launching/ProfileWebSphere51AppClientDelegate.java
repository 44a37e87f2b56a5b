/*
 * Launches an application client under the profiler. Inherited helpers read the client's main
 * type, working directory, arguments, classpath and bootpath, and the code copies them into a
 * working copy of the configuration along with a profiler host and port. That working copy, not
 * the original configuration, is then handed to a Java application profiling delegate.
 */
package com.ibm.etools.pd.server.util.was.v5.launching;

import com.ibm.etools.websphere.tools.v51.internal.client.ApplicationClientLaunchConfiguration;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.hyades.trace.ui.internal.launcher.ProfileJavaApplicationDelegate;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;

public class ProfileWebSphere51AppClientDelegate extends ApplicationClientLaunchConfiguration {

	public ProfileWebSphere51AppClientDelegate() {
		super();
	}
	
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
		launchSetup(configuration, monitor);
		
		// modify the configuration used for launch
		ILaunchConfigurationWorkingCopy wc = configuration.getWorkingCopy();
		// These two attributes point the profiling delegate at an agent on the local host at port
		// 10002.
		wc.setAttribute("org.eclipse.hyades.trace.ui.ATTR_HOSTNAME", "localhost");
		wc.setAttribute("org.eclipse.hyades.trace.ui.ATTR_PORT", 10002);

		File workingDir = verifyWorkingDirectory(configuration);
		String workingDirName = null;
		// When no working directory is resolved, the attribute is set to null.
		if (workingDir != null) {
			workingDirName = workingDir.getAbsolutePath();
		}
		
		wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, verifyMainTypeName(configuration));
		wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_WORKING_DIRECTORY, workingDirName);
		wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, getProgramArguments(configuration).trim());

		StringBuffer buf = new StringBuffer();
		
		// Each classpath entry is followed by a separator, so bootpath entries continue the same
		// list. For example, classpath a, b and bootpath c give "a;b;c" where the separator is
		// ';'.
		String[] classPathEntries = this.getClasspath(configuration);
		if (classPathEntries != null) {
			for (int i = 0; i < classPathEntries.length; i++) {
				buf.append(classPathEntries[i]);
				buf.append(File.pathSeparatorChar);
			}
		}

		String[] bootPathEntries = this.getBootpath(configuration);
		if (bootPathEntries != null && bootPathEntries.length > 0) {
			for (int i = 0; i < bootPathEntries.length - 1; i++) {
				buf.append(bootPathEntries[i]);
				buf.append(File.pathSeparatorChar);
			}
			// The last bootpath entry is appended without a separator after it.
			buf.append(bootPathEntries[bootPathEntries.length - 1]);
		}
			
		// The quotes keep the whole path list as one argument even if entries contain spaces.
		String classPath = "-classpath \"" + buf.toString().trim() + '"';
		
		// The classpath and bootpath reach the profiled VM only through this VM argument string,
		// placed after the configured VM arguments.
		wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, getVMArguments(configuration).trim() + " " + classPath);
		
		// perform the launch
		ProfileJavaApplicationDelegate delegate = new ProfileJavaApplicationDelegate();
		delegate.launch(wc, mode, launch, monitor);
	}
}
