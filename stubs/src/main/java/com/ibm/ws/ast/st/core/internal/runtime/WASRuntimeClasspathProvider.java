// Stand-in for IBM's WebSphere server tooling core (com.ibm.ws.ast.st.core): the base of the
// classpath providers of WebSphere runtimes, which put a runtime's jars on a project's classpath.
package com.ibm.ws.ast.st.core.internal.runtime;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.server.core.RuntimeClasspathProviderDelegate;

public abstract class WASRuntimeClasspathProvider extends RuntimeClasspathProviderDelegate {

	/** Adds a library entry for the jar to the list (of IClasspathEntry). */
	protected static void addLibraryEntry(List list, IPath jarPath) {
		list.add(JavaCore.newLibraryEntry(jarPath, null, null));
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
