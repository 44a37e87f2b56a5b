/*
 * Hooks the SCA deployment-assembly page into the dependency page framework. canHandle accepts
 * faceted projects that have the SCA facet and no Java EE project type. createPages builds a
 * single SCAModuleDependenciesPropertyPage, and that page's contents become the root control.
 */
package com.ibm.etools.sca.internal.ui.componentcore;

import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.ui.propertypage.IDependencyPageProvider;
import org.eclipse.wst.common.componentcore.ui.propertypage.IModuleDependenciesControl;
import org.eclipse.wst.common.componentcore.ui.propertypage.ModuleAssemblyRootPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class SCAModuleDependencyPageProvider implements IDependencyPageProvider {

	public boolean canHandle(final IFacetedProject facetedProject) {
		IProject project = facetedProject.getProject();
		// An empty string from getJ2EEProjectType means the project is not a Java EE module.
		if (facetedProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("com.ibm.etools.sca"))
				&& (JavaEEProjectUtilities.getJ2EEProjectType(project).length() == 0)) {
			return true;
		}
		return false;
	}

	public IModuleDependenciesControl[] createPages(final IFacetedProject project, final ModuleAssemblyRootPage parent) {
		return new IModuleDependenciesControl[] { new SCAModuleDependenciesPropertyPage(project.getProject(), parent) };
	}

	public Composite createRootControl(final IFacetedProject project, final IModuleDependenciesControl[] pages,
			final Composite parent) {
		// Uses the first page only; createPages always returns an array holding exactly one page.
		return pages[0].createContents(parent);
	}

	public String getPageTitle(final IProject project) {
		try {
			// Non-SCA projects get no title. A CoreException from the check is traced when tracing
			// is on, and null is returned.
			if (!SCAPlatform.isSCAProject(project)) {
				return null;
			}
			return ComponentCoreMessages.TITLE_DEPLOYMENT_ASSEMBLY_PROPERTIES_PAGE;
		} catch (CoreException e) {
			if (Trace.DEPLOMENT_ASSEMBLY) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
		return null;
	}

}
