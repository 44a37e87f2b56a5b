// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core): the classpath provider
// of application server v8.5 runtimes. The runtime's jars are the jars of its lib and plugins folders (in
// name order); no feature packs are known here, so they add none.
package com.ibm.ws.ast.st.core.internal.runtime;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IRuntime;

public class WASRuntimeClasspathProvider85 extends WASRuntimeClasspathProvider {

	public List<IPath> getResolvedRuntimeJARFiles(IRuntime runtime) {
		return getRuntimeJARFiles(runtime);
	}

	public List<IPath> getResolvedFeaturePackJARFiles(IProject project, IRuntime runtime) {
		return new java.util.ArrayList<IPath>();
	}
}
