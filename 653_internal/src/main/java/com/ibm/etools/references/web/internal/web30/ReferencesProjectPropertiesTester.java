/*
 * Property tester that answers true for a project with the jst.web facet at version 3.0 or higher
 * whose reference validation is still disabled, marking it as a candidate for migration. The
 * property name, arguments and expected value are not consulted.
 */
package com.ibm.etools.references.web.internal.web30;

import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.internal.friend.ReferencesProjectSettings;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class ReferencesProjectPropertiesTester extends PropertyTester {

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		// The result stays false for receivers that are not projects, for projects without the
		// facet, and for older versions.
		boolean shouldMigrate = false;
		try {
			if(receiver instanceof IProject) {
				IProject project = (IProject) receiver;
				IFacetedProject facetedProject = ProjectFacetsManager.create(project);
	
				IProjectFacet facet = ProjectFacetsManager.getProjectFacet(Web30PreferenceInitializationUtil.JST_WEB_FACET_ID);
				if(facetedProject != null && facet != null && facetedProject.hasProjectFacet(facet)) {
					IProjectFacetVersion projectFacetVersion = facetedProject.getInstalledVersion(facet);

						String versionString = projectFacetVersion.getVersionString();
						
						// Versions compare as decimals, so "2.5" gives 2.5 and fails the test
						// while "3.1" passes.
						double parseDouble = Double.parseDouble(versionString);
						if(parseDouble >= 3.0) {
							if(!ReferencesProjectSettings.isProjectValidationEnabled(project)) {
								shouldMigrate = true;
							}
						}
					
				}

			}
		} catch (CoreException e) {
			// A facet lookup failure is logged, and the test answers false.
			Logger.logException(e);
		}
		
		return shouldMigrate;
	}

}
