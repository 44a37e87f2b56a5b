/*
 * Converts a portlet project to the facet model. It first runs PortletSettingsMigrator, then
 * installs either the IBM base facet 1.0 ("WP4" projects) or the JSR base 1.0 and JSR portal 6.1
 * facets (all others). If the project has no primary runtime, it targets a runtime that supports
 * the installed facet versions, preferring one with a portal runtime component at version "6.1".
 * facetedProject is set in migrate and shared with addFacet.
 */
package com.ibm.etools.portlet.migration.internal;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.migration.PortletSettingsMigrator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * This operation will assist in migration of older frameworks of yore, to
 * our newer simpler Facet driven model.
 */
public class PortletNatureToFacetsMigrationOperation extends AbstractMigration {

	/**
	 * Set by migrate before any addFacet call. addFacet depends on it being non-null.
	 */
	private IFacetedProject facetedProject;

	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		try {						 
			// The true argument converts a plain project to a faceted one if needed.
			facetedProject = ProjectFacetsManager.create(project, true, new NullProgressMonitor());
			IProjectFacet ibmBaseFacet = ProjectFacetsManager.getProjectFacet("ibmportlet.base"); //$NON-NLS-1$
			IProjectFacetVersion ibmBaseFacetVersion = ibmBaseFacet.getVersion("1.0");	 //$NON-NLS-1$		
			IProjectFacet jsrBaseFacet = ProjectFacetsManager.getProjectFacet("jsr.base"); //$NON-NLS-1$
			IProjectFacetVersion jsrBaseFacetVersion = jsrBaseFacet.getVersion("1.0"); //$NON-NLS-1$		
			IProjectFacet jsrPortalFacet = ProjectFacetsManager.getProjectFacet("jsr.portal"); //$NON-NLS-1$
			IProjectFacetVersion jsrPortalFacetVersion = jsrPortalFacet.getVersion("6.1"); //$NON-NLS-1$

			IVirtualComponent module= ComponentCore.createComponent(project);
			// An IBM style portlet project gets the IBM base facet,
			// a JSR portlet project gets the JSR base and portal facets.
			
			// Pick up portlet settings in advance
			PortletSettingsMigrator migrator = new PortletSettingsMigrator();
			migrator.migrate(project);
			
			// Holds exactly the facet versions requested on the chosen branch, and is used as the
			// runtime query below.
			Set portalFacets = new HashSet();
			
			// A missing portlet model also counts as non-IBM, so such a project receives the two
			// JSR facets.
			if (isIBMPortletProject(module)) {
				addFacet(ibmBaseFacetVersion);
				portalFacets.add(ibmBaseFacetVersion);
			} else {
				addFacet(jsrBaseFacetVersion);
				addFacet(jsrPortalFacetVersion);
				portalFacets.add(jsrBaseFacetVersion);
				portalFacets.add(jsrPortalFacetVersion);				
			}
			
			// Set targeted runtime / primary runtime if it wasn't set, preferring
			// a Portal 6.1 runtime that supports the added facets
			if (facetedProject.getPrimaryRuntime() == null) {
				// The result contains runtimes that support the given facet versions.
				Set runtimes = RuntimeManager.getRuntimes(portalFacets);
				if (runtimes != null && !runtimes.isEmpty()) {
					IRuntime targetRuntime = null;
					// The loop stops at the first Portal 6.1 runtime. If none matches,
					// targetRuntime is left as the last element iterated, and HashSet order
					// decides which one that is. For example, {A, B(6.1)} picks B, while {A, C}
					// picks whichever comes last.
					for (Iterator it = runtimes.iterator(); it.hasNext();) {
						targetRuntime = (IRuntime)it.next();
						if (isPortal61Runtime(targetRuntime))
							break;
					}
					// The set is non-empty, so this is null only if the set itself held a null.
					if (targetRuntime != null) {
						// The runtime is targeted before being made primary, because the primary
						// runtime has to be one of the targeted runtimes.
						facetedProject.addTargetedRuntime(targetRuntime, new NullProgressMonitor());
						facetedProject.setPrimaryRuntime(targetRuntime, new NullProgressMonitor());
					}
				}
				
			}
			
		} catch (CoreException e) {
			// The failure is only printed, and later steps such as runtime selection are skipped.
			e.printStackTrace();
		}
		// OK is returned on every path, including after a CoreException.
		return new MigrationStatus(org.eclipse.core.runtime.Status.OK_STATUS);
	}

	/**
	 * Installing only when absent keeps repeated migrations from reinstalling a facet.
	 */
	private void addFacet(IProjectFacetVersion facetVersion) throws CoreException
	{
		if (!facetedProject.hasProjectFacet(facetVersion))
		{
			facetedProject.installProjectFacet(facetVersion, null, new NullProgressMonitor());			
		}
	}
	
	/**
	 * Reads the portlet model read-only and returns true only for portlet type "WP4". The finally
	 * block disposes the model on every path.
	 */
	private boolean isIBMPortletProject(IVirtualComponent module)
	{
		PortletArtifactEdit editModel = PortletArtifactEdit
		.getPortletArtifactEditForRead(module);		
		try {
			if (editModel == null) return false;
			return ("WP4".equals(editModel.getPortletType())); //$NON-NLS-1$
		} finally {
			if (editModel != null) editModel.dispose();
		}
		
	}

	/**
	 * The runtime component type id that marks a portal runtime.
	 */
	private final String PORTAL_RUNTIME = "com.ibm.etools.portal.runtime"; //$NON-NLS-1$
	/**
	 * The version is compared as an exact string, so "6.1.0" would not match.
	 */
	private final String VERSION_61 = "6.1";	 //$NON-NLS-1$

	private boolean isPortal61Runtime(IRuntime runtime) {
		// A null runtime or a null component list counts as not Portal 6.1.
		if (runtime == null) return false;
		List components = runtime.getRuntimeComponents();
		if (components == null) return false;
		// Any exception while reading a component's type or version ends the search with false,
		// even if a later component would match.
		try {
			IRuntimeComponent rc;
			for (Iterator it = components.iterator(); it.hasNext();) {
				rc = (IRuntimeComponent)it.next();
				if (PORTAL_RUNTIME.equals(rc.getRuntimeComponentType().getId())
						&&
						VERSION_61.equals(rc.getRuntimeComponentVersion().getVersionString())) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Lists the metadata files that facet and runtime changes touch: .project, .classpath and the
	 * facet settings file.
	 */
	public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
		List files = new ArrayList();
		files.add(project.getFile(".project")); //$NON-NLS-1$
		files.add(project.getFile(".classpath")); //$NON-NLS-1$
		files.add(project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml")); //$NON-NLS-1$
		return files;
	}
}
