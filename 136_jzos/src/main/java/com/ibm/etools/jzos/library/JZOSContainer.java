/*
 * Resolves a jZOS container path to the single jar for one library level. The constructor takes
 * the level from the last segment of the container path. Each request for entries builds one
 * library entry pointing to "<plug-in root>/lib/<level>/ibmjzos.jar". The description shows the
 * level, while getPath returns only the bare container ID.
 */
package com.ibm.etools.jzos.library;

import com.ibm.etools.jzos.Activator;
import com.ibm.etools.jzos.jZOSResources;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;

public class JZOSContainer implements IClasspathContainer {
	private IPath _containerPath;
	private IJavaProject _javaProject;
	private String _compliance;

	public JZOSContainer(IPath containerPath, IJavaProject javaProject) {
		_containerPath = containerPath;
		_javaProject = javaProject;

		// For "com.ibm.etools.jzos.JZOS_CONTAINER/1.4" this gives "1.4".
		_compliance = _containerPath.segment(_containerPath.segmentCount() - 1);
	}

	public IClasspathEntry[] getClasspathEntries() {
		IClasspathEntry[] entries = getClasspathEntries(_containerPath, _javaProject);
		return entries;
	}

	/**
	 * Both arguments are ignored; only the level stored at construction decides the jar. The entry
	 * has no source attachment.
	 */
	public IClasspathEntry[] getClasspathEntries(IPath containerPath, IJavaProject javaProject) {
		IPath path = getExternalJZOSPath(_compliance);
		IClasspathEntry centry = JavaCore.newLibraryEntry(
				path, null, null);
		return new IClasspathEntry[] { centry };
	}

	public String getDescription() {
		String lib = jZOSResources.IBM_JZOS_TOOLKIT_LIBRARY_VERSION;
		return NLS.bind(lib, _compliance);
	}

	public int getKind() {
		return K_APPLICATION;
	}

	public IPath getPath() {
		// Omits the level segment that the container was created with.
		return new Path(Activator.JZOS_CONTAINER);
	}

	protected String getExternalJZOSPathString(String compliance) {
		// For level "1.4" this gives "<root>/lib/1.4/ibmjzos.jar", where <root> is whatever
		// Activator.getExternalPath returns.
		return Activator.getExternalPath() + "/lib/" + compliance //$NON-NLS-1$
				 + "/" + Activator.JZOS_JAR; //$NON-NLS-1$
	}

	protected IPath getExternalJZOSPath(String compliance) {
		return new Path(getExternalJZOSPathString(compliance));
	}
}
