/*
 * Migrates a project by installing version 6.0 of the "jsr.struts" facet when it is missing, and
 * reports success or the failure as a migration status. migrate first turns the project into a
 * faceted project and stores it in a field. addFacet then reads that field, so it works only after
 * migrate has set it. getResourcesToChange lists the .project, .classpath and facet settings files
 * of the project.
 */
package com.ibm.etools.portlet.migration.internal;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class PortletStrutsFacetsMigrationOperation extends AbstractMigration {

	/**
	 * Assigned anew on each migrate call and read by addFacet.
	 */
	private IFacetedProject facetedProject;

	@Override
	public IMigrationStatus migrate(IProject resource, IProgressMonitor monitor) {
		// Total of 40 units: 10 for creating the faceted project, 10 for the install, and two
		// worked(10) calls for the other 20.
		SubMonitor sub = SubMonitor.convert(monitor, 40);
		try {
			facetedProject = ProjectFacetsManager.create(resource, true, sub.newChild(10));

			IProjectFacet jsrStrutsPortalFacet = ProjectFacetsManager.getProjectFacet("jsr.struts"); //$NON-NLS-1$
			IProjectFacetVersion jsrStrutsPortalFacetVersion = jsrStrutsPortalFacet.getVersion("6.0"); //$NON-NLS-1$
			
			sub.worked(10);
			addFacet(jsrStrutsPortalFacetVersion,  sub.newChild(10));
			
			sub.worked(10);
			

		} catch (CoreException ce) {
			// A CoreException from project creation or facet install is returned as a failed
			// status rather than thrown; finally still marks the monitor done.
			return new MigrationStatus(ce.getStatus());
		} finally {
			if(monitor!=null) {
				monitor.done();
			}
		}
		return new MigrationStatus(Status.OK_STATUS);
	}

	private void addFacet(IProjectFacetVersion facetVersion,
			IProgressMonitor monitor) throws CoreException {
		// Installs only when this exact version is absent, so a repeated run installs nothing.
		if (!this.facetedProject.hasProjectFacet(facetVersion)) {
			this.facetedProject.installProjectFacet(facetVersion,
					null, monitor);
		}
	}

	@Override
	public List<IFile> getResourcesToChange(IProject resource, IProgressMonitor monitor) {
		List<IFile> files = new ArrayList<IFile>();
		files.add(resource.getFile(".project"));//$NON-NLS-1$
		files.add(resource.getFile(".classpath"));//$NON-NLS-1$
		files.add(resource.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml"));//$NON-NLS-1$
		return files;
	}

}
