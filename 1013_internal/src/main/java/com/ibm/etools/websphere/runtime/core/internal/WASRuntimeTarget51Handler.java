package com.ibm.etools.websphere.runtime.core.internal;

import com.ibm.wtp.server.core.IRuntime;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;

/**
 * Classpath handler for a v5.1 install. It works like the v5.0 handler but reads a different list
 * file.
 */
public class WASRuntimeTarget51Handler extends WASRuntimeTargetHandler {
	/**
	 * Loaded once per class. A missing list file leaves this empty and every container resolves to
	 * no jars.
	 */
	protected static final String[] jars = getRuntimeTargetJars("v51RuntimeLst.txt");

	public WASRuntimeTarget51Handler() {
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
		return WASRuntimePlugin.getResource("%runtimeTarget51Container");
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
		// With no install location there is nothing to resolve, so the container is empty.
		if (installPath == null)
			return new IClasspathEntry[0];

		List list = new ArrayList();
		int size = jars.length;
		for (int i=0; i<size; i++) {
			// Only existing files under lib are added. The order follows the sorted list.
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
		return "com.ibm.etools.websphere.runtime.core.runtimeTarget.v51";
	}
}
