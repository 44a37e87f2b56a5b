package com.ibm.etools.webtools.rpcadapter.core.internal.friend.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;

/**
 * The server runtimes a project is targeted to, where the Web 2.0 Feature Pack is looked for.
 */
public class Web20FepRuntimeUtil {

	private Web20FepRuntimeUtil() {
	}

	/**
	 * The server runtimes of the project's targeted facet runtimes (each once); empty when the
	 * project is not faceted or has none.
	 */
	public static Set<IRuntime> getProjectRuntimes(IProject project) {
		Set<IRuntime> runtimes = new HashSet<IRuntime>();
		try {
			IFacetedProject fproject = ProjectFacetsManager.create(project);
			if (fproject != null) {
				for (Iterator it = fproject.getTargetedRuntimes().iterator(); it.hasNext();) {
					IRuntime runtime = FacetUtil.getRuntime((org.eclipse.wst.common.project.facet.core.runtime.IRuntime) it.next());
					if (runtime != null)
						runtimes.add(runtime);
				}
			}
		} catch (CoreException e) {
			// not a faceted project: no runtimes
		}
		return Collections.unmodifiableSet(runtimes);
	}
}
