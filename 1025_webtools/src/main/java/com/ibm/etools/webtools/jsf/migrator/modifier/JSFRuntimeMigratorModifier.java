/*
 * During runtime migration, when the action is 1 and the project has the jsf.base facet but lacks
 * jst.jsf, this passes the underlying project to WizardUtil.checkWtpJsfFacet.
 */
package com.ibm.etools.webtools.jsf.migrator.modifier;

import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.ws.ast.st.migration.AbstractRuntimeMigratorModifier;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * JSF Runtime Migrator
 */
public class JSFRuntimeMigratorModifier extends AbstractRuntimeMigratorModifier {

	@Override
	public void runtimeMigrationAction(final int action,
			final IFacetedProject facetedProject,
			final IRuntime targetedRuntime,
			final org.eclipse.wst.server.core.IRuntime userSelectedRuntime)
			throws CoreException {
		
		// Any action code other than 1 falls through and leaves the project untouched.
		if(action == 1){
			// Add the WTP JSF facet when only the base JSF facet is present
			final IProjectFacet jsfbas = ProjectFacetsManager.getProjectFacet("jsf.base"); //$NON-NLS-1$
			final IProjectFacet jsfwtp = ProjectFacetsManager.getProjectFacet("jst.jsf"); //$NON-NLS-1$
			// Because the checks are nested, a project with neither facet or with both facets is
			// never passed on.
			if (facetedProject.hasProjectFacet(jsfbas)) {
				if(!facetedProject.hasProjectFacet(jsfwtp)){
					WizardUtil.checkWtpJsfFacet(facetedProject.getProject());
				}
			}
		}
	}
}
