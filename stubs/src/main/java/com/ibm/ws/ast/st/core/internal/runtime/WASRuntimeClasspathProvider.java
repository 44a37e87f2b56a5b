// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core): the base of the
// classpath providers of application server runtimes, which put a runtime's jars on a project's classpath.
package com.ibm.ws.ast.st.core.internal.runtime;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.server.core.RuntimeClasspathProviderDelegate;
import org.eclipse.wst.server.core.IRuntime;

public abstract class WASRuntimeClasspathProvider extends RuntimeClasspathProviderDelegate {

	/** Adds a library entry for the jar to the list (of IClasspathEntry). */
	protected static void addLibraryEntry(List list, IPath jarPath) {
		list.add(JavaCore.newLibraryEntry(jarPath, null, null));
	}

	/** The jars of the runtime's lib and plugins folders, in name order; empty without a location. */
	protected static List<IPath> getRuntimeJARFiles(IRuntime runtime) {
		List<IPath> jars = new ArrayList<IPath>();
		if (runtime == null || runtime.getLocation() == null)
			return jars;
		for (String folder : new String[] { "lib", "plugins" }) { //$NON-NLS-1$ //$NON-NLS-2$
			File[] files = runtime.getLocation().append(folder).toFile().listFiles();
			if (files == null)
				continue;
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile() && file.getName().endsWith(".jar")) //$NON-NLS-1$
					jars.add(runtime.getLocation().append(folder).append(file.getName()));
			}
		}
		return jars;
	}

	/** Accepts the versioned jars of one name: "&lt;prefix&gt;_&lt;version&gt;.&lt;suffix&gt;". */
	protected static class JarNameFilter implements FilenameFilter {
		private final String prefix;
		private final String suffix;

		public JarNameFilter(WASRuntimeClasspathProvider provider, String prefix, String suffix) {
			this.prefix = prefix;
			this.suffix = suffix;
		}

		public boolean accept(File dir, String name) {
			return (prefix == null || name.startsWith(prefix + "_")) && (suffix == null || name.endsWith("." + suffix)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
