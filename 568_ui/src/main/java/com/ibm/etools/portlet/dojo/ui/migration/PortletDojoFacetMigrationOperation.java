/*
 * Migration step for a project's Dojo core preferences. It reports that single settings file as
 * the resource to change. On migrate, it looks up the project's primary facet runtime and calls
 * DojoUtil.getDojoLibPath with that runtime and the project. A CoreException becomes a failed
 * status carrying the exception's status; otherwise the result is OK, and the monitor is closed on
 * both paths.
 */
package com.ibm.etools.portlet.dojo.ui.migration;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.portlet.dojo.util.DojoUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class PortletDojoFacetMigrationOperation extends AbstractMigration {
	public List<IFile> getResourcesToChange(IProject project,
			IProgressMonitor monitor) {
		List<IFile> files = new ArrayList<IFile>();

		files.add(project.getFile(".settings/com.ibm.etools.webtools.dojo.core.prefs"));

		return files;
	}

	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		SubMonitor.convert(monitor, 100);

		try {
			// Resolve the Dojo library path for the project's primary runtime
			IFacetedProject f = ProjectFacetsManager.create(project);
			IRuntime runtime = f.getPrimaryRuntime();
			// A project without a primary runtime skips the lookup and still reports OK.
			if (runtime != null) {
				DojoUtil.getDojoLibPath(runtime, project);
			}
		} catch (CoreException e) {
			return new MigrationStatus(e.getStatus());
		} finally {
			// Runs on both the error and success paths, and a null monitor is tolerated.
			if (monitor != null) {
				monitor.done();
			}
		}
		return new MigrationStatus(Status.OK_STATUS);
	}

}
