/*
 * Moves a project onto the portlet project facets: it makes the project faceted, installs jsr.base
 * 1.0, and installs jsr.was 6.1 if a facet with id "jsr168.was" is already there. It then picks a
 * portal or WAS facet version from the runtime. With no primary runtime, it looks up runtimes that
 * support the base facet and targets one. With a primary runtime, it first removes the portlet tag
 * library reference from the web descriptor, then checks the runtime version by version. migrate
 * sets the facetedProject field that addFacet relies on, so addFacet is only usable during
 * migrate.
 */
package com.ibm.etools.portlet.migration.internal;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.portlet.migration.util.PortalversionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.TagLibRef;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class PortletFacetsMigrationOperation extends AbstractMigration {

	/**
	 * Set at the start of migrate and read by addFacet; it is null until migrate has run.
	 */
	private IFacetedProject facetedProject;
	/**
	 * Compared against the ids of the facets already installed to decide whether jsr.was 6.1 is
	 * added.
	 */
	private static final String WAS_FACET_ID = "jsr168.was"; //$NON-NLS-1$

	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		// The 100 units are split as 10 for creating the faceted project, 10 for the facet lookups
		// and 5 per facet install; the rest is rescaled later with setWorkRemaining.
		SubMonitor sub = SubMonitor.convert(monitor, 100);
		boolean hasWAS = false;

		try {

			// Passing true converts the project to a faceted one if it is not already.
			this.facetedProject = ProjectFacetsManager.create(project, true,
					sub.newChild(10));
			// Find which is the correct jsr portal facet to apply
			IProjectFacet jsrBaseFacet = ProjectFacetsManager
					.getProjectFacet("jsr.base"); //$NON-NLS-1$
			IProjectFacetVersion jsrBaseFacetVersion = jsrBaseFacet
					.getVersion("1.0"); //$NON-NLS-1$

			IProjectFacet jsrPortalFacet = ProjectFacetsManager
					.getProjectFacet("jsr.portal"); //$NON-NLS-1$

			IProjectFacet jsrPortal61Facet = ProjectFacetsManager
					.getProjectFacet("jsr.portal"); //$NON-NLS-1$
			IProjectFacetVersion jsrPortal61FacetVersion = jsrPortal61Facet
					.getVersion("6.1");  //$NON-NLS-1$

			IProjectFacet jsrWASFacet = ProjectFacetsManager
					.getProjectFacet("jsr.was"); //$NON-NLS-1$
			IProjectFacetVersion jsrWASFacetVersion = jsrWASFacet
					.getVersion("6.1"); //$NON-NLS-1$

			sub.worked(10);
			// Collects the facet versions the runtime lookup must support; when it is passed to
			// getRuntimes it holds only jsr.base 1.0.
			Set portalFacets = new HashSet();
			Set existingFacets = facetedProject.getProjectFacets();
			// Stops at the first installed facet whose id matches, so duplicates do not matter.
			Iterator itr = existingFacets.iterator();
			while (itr.hasNext()) {
				IProjectFacetVersion facet = (IProjectFacetVersion) itr.next();
				String id = facet.getProjectFacet().getId();
				if (id.equals(WAS_FACET_ID)) {
					hasWAS = true;
					break;
				}
			}
			addFacet(jsrBaseFacetVersion, sub.newChild(5));

			portalFacets.add(jsrBaseFacetVersion);

			if (hasWAS) {
				addFacet(jsrWASFacetVersion, sub.newChild(5));
			}

			// Rescales to 50 whether or not the WAS facet was installed, so both paths report
			// progress from the same point.
			sub.setWorkRemaining(50);

			if (facetedProject.getPrimaryRuntime() == null) {
				Set runtimes = RuntimeManager.getRuntimes(portalFacets);
				if (runtimes != null && !runtimes.isEmpty()) {
					IRuntime targetRuntime = null;
					// Stops at the first portal 6.1 runtime; if none matches, targetRuntime is
					// left at the last runtime iterated.
					Iterator it = runtimes.iterator();
					while (it.hasNext()) {
						targetRuntime = (IRuntime)it.next();
						if (isPortal61Runtime(targetRuntime)) {
							break;
						}						
					}
					if (targetRuntime != null) {
						addFacet(jsrPortal61FacetVersion, sub.newChild(5));
						portalFacets.add(jsrPortal61FacetVersion);
						// The runtime is added as a targeted runtime before it is made primary,
						// since the primary runtime is picked from the targeted ones.
						facetedProject.addTargetedRuntime(targetRuntime,
								sub.newChild(20));
						facetedProject.setPrimaryRuntime(targetRuntime,
								sub.newChild(25));
					} else if (!hasWAS) {
						addFacet(jsrPortal61FacetVersion, sub.newChild(5));
						portalFacets.add(jsrPortal61FacetVersion);
					}
				}
			} else {

				IRuntime target = facetedProject.getPrimaryRuntime();

				// remove tag lib ref
				IVirtualComponent component = ComponentCore
						.createComponent(project);
				// Opened for write, so it is disposed in the finally block even if editing the tag
				// libraries throws.
				WebArtifactEdit webArtifactEdit = WebArtifactEdit
						.getWebArtifactEditForWrite(component);
				try {
					WebApp webApp = webArtifactEdit.getWebApp();
					Iterator tldItr = webApp.getTagLibs().iterator();
					while (tldItr.hasNext()) {
						TagLibRef ref = (TagLibRef) tldItr.next();
						// Only the first reference with this URI is removed, because the loop
						// breaks after it.
						if (ref.getTaglibURI().equals(
								"http://java.sun.com/portlet")) {
							tldItr.remove();
							break;
						}
					}
					// Saves with the caller's monitor rather than the sub-monitor, so this step
					// adds no ticks to sub.
					webArtifactEdit.saveIfNecessary(monitor);

				} finally {
					if (webArtifactEdit != null) {
						webArtifactEdit.dispose();
					}

				}
				// The checks run in order and the first match wins, so a runtime that passes
				// several checks gets the portal 6.1 facet before any later version.
				if (isPortal61Runtime(target)) {
					addFacet(jsrPortal61FacetVersion, sub.newChild(5));
					portalFacets.add(jsrPortal61FacetVersion);
				} else if (PortalversionUtil.isPortal617Project(target)) {
					IProjectFacet jsrPortalFacet617 = ProjectFacetsManager
							.getProjectFacet("jsr.portal");

					IProjectFacetVersion jsrPortal617FacetVersion = jsrPortalFacet617
							.getVersion("6.1.7");
					addFacet(jsrPortal617FacetVersion, sub.newChild(5));
					portalFacets.add(jsrPortal617FacetVersion);
				} else if (PortalversionUtil.isPortal70Project(target)) {
					IProjectFacet jsrPortalFacet70 = ProjectFacetsManager
							.getProjectFacet("jsr.portal");

					IProjectFacetVersion jsrPortal70FacetVersion = jsrPortalFacet70
							.getVersion("7.0");
					addFacet(jsrPortal70FacetVersion, sub.newChild(5));
					portalFacets.add(jsrPortal70FacetVersion);
				} else if (PortalversionUtil.isPortal80Project(target)) {
					IProjectFacet jsrPortalFacet80 = ProjectFacetsManager
							.getProjectFacet("jsr.portal");

					IProjectFacetVersion jsrPortal80FacetVersion = jsrPortalFacet80
							.getVersion("8.0");
					addFacet(jsrPortal80FacetVersion, sub.newChild(5));
					portalFacets.add(jsrPortal80FacetVersion);
				} else if (PortalversionUtil
						.isWAS7Project(target)) {
					IProjectFacet jsrWASFacet70 = ProjectFacetsManager
							.getProjectFacet("jsr.was");

					IProjectFacetVersion jsrWAS70FacetVersion = jsrWASFacet70
							.getVersion("7.0");
					// Unlike the portal branches, the WAS branches do not add their facet version
					// to portalFacets.
					addFacet(jsrWAS70FacetVersion, sub.newChild(5));
				} else if (PortalversionUtil.isWAS8Project(target)) {
					IProjectFacet jsrWASFacet80 = ProjectFacetsManager
							.getProjectFacet("jsr.was");

					IProjectFacetVersion jsrWAS80FacetVersion = jsrWASFacet80
							.getVersion("8.0");
					addFacet(jsrWAS80FacetVersion, sub.newChild(5));
				} else if (PortalversionUtil.isWAS61Project(target)) {
					// Reuses the jsr.was 6.1 version looked up at the start.
					addFacet(jsrWASFacetVersion, sub.newChild(5));
				}
			}

			sub.setWorkRemaining(0);
		} catch (CoreException e) {
			// Only CoreException becomes a failed status; any other exception leaves migrate
			// uncaught.
			return new MigrationStatus(e.getStatus());
		} finally {
			// Runs on success and on failure, so the caller's monitor is always marked done.
			if (monitor != null) {
				monitor.done();
			}
		}
		return new MigrationStatus(Status.OK_STATUS);
	}

	private void addFacet(IProjectFacetVersion facetVersion,
			IProgressMonitor monitor) throws CoreException {
		// Skips facets already installed, so running the migration again installs nothing twice;
		// no install configuration is passed.
		if (!facetedProject.hasProjectFacet(facetVersion)) {
			facetedProject.installProjectFacet(facetVersion, null, monitor);
		}
	}
	private final String PORTAL_RUNTIME = "com.ibm.etools.portal.runtime";
	private final String VERSION_61 = "6.1";
	/**
	 * Returns true only if some component has the portal runtime type id and a version string
	 * equal to "6.1"; a version string of "6.1.0" does not match. Any exception while reading
	 * components is swallowed and gives false.
	 */
	private boolean isPortal61Runtime(IRuntime runtime){

		if(runtime == null)
			return false;
		
		List components = runtime.getRuntimeComponents();
		if(components == null)
			return false;
		
		Iterator it;
		try {
			it = components.iterator();
			IRuntimeComponent rc;
			while( it.hasNext() ) {
				rc = (IRuntimeComponent) it.next();
				if (PORTAL_RUNTIME.equals(rc.getRuntimeComponentType().getId())  ) {
					if ( VERSION_61.equals(rc.getRuntimeComponentVersion().getVersionString())) {
						return true;
					}
				}
			}
		} catch( Exception e ) {
			// do nothing;
		}
		return false;
	}
	


	/**
	 * @see com.ibm.etools.common.migration.framework.AbstractMigration#getResourcesToChange(org.eclipse.core.resources.IProject,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public List<IFile> getResourcesToChange(IProject project,
			IProgressMonitor monitor) {
		// The handles are relative to the project root and are returned whether or not the files
		// exist.
		List files = new ArrayList();
		files.add(project.getFile(".project")); //$NON-NLS-1$
		files.add(project.getFile(".classpath")); //$NON-NLS-1$
		files.add(project
				.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml")); //$NON-NLS-1$

		return files;
	}

}
