// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. The adapter's plug-in: only its preferences (such as the
// thread filters of the debug view) are read, kept here in memory. Attaching to a server's JVM goes
// through JDT's socket-attach connector (LaunchUtils); the server's BSF (script) debug port is not
// debugged here.
package com.ibm.debug.wsa;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public class WSADebugPlugin {

	private static final WSADebugPlugin INSTANCE = new WSADebugPlugin();

	private final IPreferenceStore preferenceStore = new PreferenceStore();

	public static WSADebugPlugin getInstance() {
		return INSTANCE;
	}

	public IPreferenceStore getPreferenceStore() {
		return preferenceStore;
	}

	/**
	 * Attaches to the JVM debug port of a server at host (waiting up to timeout ms) and returns the
	 * debug target added to the launch; a CoreException when it cannot attach.
	 */
	public static IDebugTarget createWSADebugTarget(ILaunch launch, IProcess process, String host, String jvmPort,
			String bsfPort, int timeout, boolean allowTerminate, boolean allowDisconnect, String label,
			boolean resume, int wasVersion) throws CoreException {
		return com.ibm.debug.wsa.internal.launcher.LaunchUtils.createJavaDebugTarget(launch, process, host, jvmPort,
				timeout, allowTerminate, allowDisconnect, label);
	}

	/** A source locator looking up sources in the given Java projects and those they require. */
	public static ISourceLocator createWSASourceLocator(IJavaProject[] projects) throws CoreException {
		return new org.eclipse.jdt.launching.sourcelookup.JavaSourceLocator(projects, true);
	}
}
