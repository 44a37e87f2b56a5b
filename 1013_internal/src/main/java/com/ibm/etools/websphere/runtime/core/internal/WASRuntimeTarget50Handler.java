package com.ibm.etools.websphere.runtime.core.internal;

import com.ibm.wtp.server.core.IRuntime;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;

/**
 * Classpath handler for a v5.0 install. Its jar names come from a list file read once, when the
 * class loads.
 */
public class WASRuntimeTarget50Handler extends WASRuntimeTargetHandler {
	/**
	 * Empty if the list file is missing or unreadable, and then no library entries are
	 * contributed.
	 */
	protected static final String[] jars = getRuntimeTargetJars("v50RuntimeLst.txt");

	public WASRuntimeTarget50Handler() {
		super();
	}

	/**
	 * Returns the classpath container label.
	 *
	 * @param runtime com.ibm.wtp.server.core.IRuntime
	 * @param id java.lang.String
	 * @return java.lang.String
	 */
	public String getClasspathContainerLabel(IRuntime runtime, String id) {
		return WASRuntimePlugin.getResource("%runtimeTarget50Container");
	}

	/**
	 * Returns the jars to include in the classpath.
	 * 
	 * @param runtime com.ibm.wtp.server.core.IRuntime
	 * @param id java.lang.String
	 * @return org.eclipse.jdt.core.IClasspathEntry[]
	 */
	public IClasspathEntry[] resolveClasspathContainer(IRuntime runtime, String id) {
		IPath installPath = runtime.getLocation();
		// A runtime with no location yields an empty container rather than failing.
		if (installPath == null)
			return new IClasspathEntry[0];

		List list = new ArrayList();
		int size = jars.length;
		for (int i=0; i<size; i++) {
			// Every listed name is resolved under the install's lib directory. Names not present
			// on disk are skipped, so the list may hold more jars than an install has.
			IPath path = installPath.append("lib").append(jars[i]);
			if (path.toFile().exists())
				addLibraryEntry(list, path);
		}
		return resolveList(list);
	}

	/**
	 * Returns this handler id.
	 *
	 * @return java.lang.String
	 */
	public String getId() {
		return "com.ibm.etools.websphere.runtime.core.runtimeTarget.v50";
	}
}
