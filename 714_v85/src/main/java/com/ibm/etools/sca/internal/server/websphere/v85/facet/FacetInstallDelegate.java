/*
 * Runs when the facet is installed, adding the classpath entries for the facet version to Java
 * projects and reporting a single unit of progress.
 */
package com.ibm.etools.sca.internal.server.websphere.v85.facet;

import com.ibm.etools.sca.internal.server.websphere.v85.Activator;
import com.ibm.etools.sca.internal.server.websphere.v85.Trace;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.common.project.facet.core.ClasspathHelper;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class FacetInstallDelegate implements IDelegate {

	public void execute(IProject project, IProjectFacetVersion fv, 
						Object config, IProgressMonitor monitor) 
			throws CoreException {

		// A null monitor is replaced so the progress calls below need no null checks.
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		monitor.beginTask(Messages.FACET_INSTALLATION_BEGIN, 1);

		try {
			// Projects without the Java nature get no classpath change but still complete the
			// task.
			if (project.hasNature("org.eclipse.jdt.core.javanature")) {
				if (Trace.FACET_KIND) {
					Activator.getTrace().trace(null, "Adding classpath entries"); 
				}
				ClasspathHelper.addClasspathEntries(project, fv);
			}
			monitor.worked(1);
		} finally {
			monitor.done();
		}
	}
}
