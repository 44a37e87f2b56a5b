package com.ibm.etools.websphere.runtime.core.internal;

import com.ibm.wtp.server.core.IRuntime;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;

/**
 * Classpath handler for a v6.0 install. List entries may name files outside lib.
 */
public class WASRuntimeTarget60Handler extends WASRuntimeTargetHandler {
	/**
	 * Read once at class load. An unreadable list file gives an empty array.
	 */
	protected static final String[] jars = getRuntimeTargetJars("v6RuntimeLst.txt");

	public WASRuntimeTarget60Handler() {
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
		return WASRuntimePlugin.getResource("%runtimeTarget60Container");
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
		if (installPath == null)
			return new IClasspathEntry[0];

		List list = new ArrayList();
		int size = jars.length;
		for (int i=0; i<size; i++) {
			// allow jars to reference files in other directories
			IPath path = null;
			// A name containing "/" is taken relative to the install root, e.g. "java/jre/x.jar",
			// not under lib. Only forward slashes count.
			if(jars[i].indexOf("/") >= 0)
				path = installPath.append(jars[i]);
			else
				path = installPath.append("lib").append(jars[i]);
			// Files missing on disk are skipped without error.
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
		// This id is in a different namespace from the v5.0 and v5.1 handlers.
		return "com.ibm.ws.ast.st.runtime.core.runtimeTarget.v60";
	}
}
